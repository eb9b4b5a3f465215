/*
 * Maps one row of article_comment for MyBatis-Plus active-record use, with columns named through
 * @TableField where they differ from the field names. articleId ties a comment to an article and
 * commentId ties a reply to the comment it answers. replys is marked exist = false, so the
 * generated insert, update and select statements leave it out. It lives only on the object, as the
 * place to hang replies beneath a comment. createDate and updateDate are filled automatically on
 * insert, and on insert and update.
 */
package com.lorletia.article_comment.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.FieldFill;

import java.io.Serializable;
import java.util.List;

/**
 * Binds the class to the table "article_comment"; the class name alone would not map to that
 * snake_case name.
 */
@TableName("article_comment")
public class ArticleComment extends Model<ArticleComment> {

	/**
	 * Fixed so that serialized comments stay compatible while the class's fields change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id
	 */
	private String id;
	/**
	 * 文章id
	 */
	@TableField(value = "article_id")
	private String articleId;
	/**
	 * 回复的评论id
	 */
	@TableField(value = "comment_id")
	private String commentId;
	/**
	 * 类型
	 */
	private Integer type;
	/**
	 * 用户id
	 */
	@TableField(value = "user_id")
	private String userId;
	/**
	 * 用户名
	 */
	@TableField(value = "user_name")
	private String userName;
	/**
	 * 用户头像
	 */
	@TableField(value = "user_image")
	private String userImage;
	/**
	 * 内容
	 */
	private String content;
	/**
	 * 邮箱
	 */
	private String email;
	/**
	 * 创建时间
	 */
	@TableField(fill = FieldFill.INSERT, value = "create_date")
	private String createDate;
	/**
	 * 修改时间
	 */
	@TableField(fill = FieldFill.INSERT_UPDATE, value = "update_date")
	private String updateDate;
	/**
	 * 回复
	 */
	@TableField(exist = false)
	private List<ArticleComment> replys;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * No query fills this list, because the column does not exist. It stays null until setReplys
	 * is called.
	 */
	public List<ArticleComment> getReplys() {
		return replys;
	}

	public void setReplys(List<ArticleComment> replys) {
		this.replys = replys;
	}

	/**
	 * Supplies id as the primary key for Model's by-id calls, such as updateById and deleteById on
	 * this instance.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}
}
