/*
 * Maps one row of the article table as a MyBatis-Plus ActiveRecord model, so an instance can
 * insert, update or load itself through Model, with pkVal supplying id as the key. Several fields
 * name their columns explicitly with @TableField. relationCategorys is excluded from the table and
 * only carries Category objects a caller attaches. The create and update dates are Strings marked
 * for automatic filling, and title and relationCategoryIds are marked @NotNull for bean
 * validation.
 */
package com.lorletia.article.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.lorletia.category.entity.Category;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

@TableName("article")
public class Article extends Model<Article> {

	/**
	 * Model is Serializable, and this fixes the stream version of the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id
	 */
	private String id;
	/**
	 * 题目
	 */
	@NotNull
	private String title;
	/**
	 * txt网址
	 */
	@TableField(value = "txt_url")
	private String txtUrl;
	/**
	 * 收藏数量
	 */
	private Integer collections;
	/**
	 * 评论数量
	 */
	private Integer comments;
	/**
	 * 点赞数量
	 */
	private Integer praise;
	/**
	 * 浏览次数
	 */
	private Integer count;
	/**
	 *  摘要
	 */
	private String abstract1;

	/**
	 *  父目录id
	 */
	@TableField(value = "parent_category_id")
	private String parentCategoryId;

	/**
	 *  父目录名称
	 */
	@TableField(value = "parent_category_name")
	private String parentCategoryName;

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
	 * 是否置顶
	 */
	@TableField(value = "is_topping")
	private Integer isTopping;

	/**
	 * 是否原创
	 */
	@TableField(value = "is_original")
	private Integer isOriginal;

	/**
	 * 文章图片
	 */
	private String image;
	/**
	 * 类型
	 */
	private Integer type;
	/**
	 * 关联目录id
	 */
	@NotNull
	@TableField(value = "relation_category_ids")
	private String relationCategoryIds;

	/**
	 * 关联目录
	 */
	@TableField(exist = false)
	private List<Category> relationCategorys;



	public String getAbstract1() {
		return abstract1;
	}

	public void setAbstract1(String abstract1) {
		this.abstract1 = abstract1;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Not a column (exist = false), so it stays null after a load until a caller sets it.
	 */
	public List<Category> getRelationCategorys() {
		return relationCategorys;
	}

	public void setRelationCategorys(List<Category> relationCategorys) {
		this.relationCategorys = relationCategorys;
	}

	/**
	 * The primary key is a String, and pkVal returns it unchanged.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTxtUrl() {
		return txtUrl;
	}

	public void setTxtUrl(String txtUrl) {
		this.txtUrl = txtUrl;
	}

	/**
	 * The counters are Integer wrappers, so each is null until set or loaded.
	 */
	public Integer getCollections() {
		return collections;
	}

	public void setCollections(Integer collections) {
		this.collections = collections;
	}

	public Integer getComments() {
		return comments;
	}

	public void setComments(Integer comments) {
		this.comments = comments;
	}

	public Integer getPraise() {
		return praise;
	}

	public void setPraise(Integer praise) {
		this.praise = praise;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getParentCategoryId() {
		return parentCategoryId;
	}

	public void setParentCategoryId(String parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	public String getParentCategoryName() {
		return parentCategoryName;
	}

	public void setParentCategoryName(String parentCategoryName) {
		this.parentCategoryName = parentCategoryName;
	}

	/**
	 * Kept as a String and marked to be filled on insert, while updateDate is marked for insert
	 * and update.
	 */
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

	public Integer getIsTopping() {
		return isTopping;
	}

	public void setIsTopping(Integer isTopping) {
		this.isTopping = isTopping;
	}

	public Integer getIsOriginal() {
		return isOriginal;
	}

	public void setIsOriginal(Integer isOriginal) {
		this.isOriginal = isOriginal;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Holds several category ids in one comma-separated string. ArticleMapper matches a whole id in
	 * it with FIND_IN_SET.
	 */
	public String getRelationCategoryIds() {
		// FIND_IN_SET compares whole elements: "3,17" matches id 17 but not 7, and "3, 17" with a
		// space does not match 17.
		return relationCategoryIds;
	}

	public void setRelationCategoryIds(String relationCategoryIds) {
		this.relationCategoryIds = relationCategoryIds;
	}

	@Override
	protected Serializable pkVal() {
		// Model's ActiveRecord calls such as updateById or deleteById use this as the row key, so
		// id must be set before them.
		return this.id;
	}

	@Override
	public String toString() {
		// The text lists most columns but leaves out abstract1, type and relationCategorys.
		return "Article{" +
				", id=" + id +
				", title=" + title +
				", txtUrl=" + txtUrl +
				", collections=" + collections +
				", comments=" + comments +
				", praise=" + praise +
				", count=" + count +
				", parentCategoryId=" + parentCategoryId +
				", parentCategoryName=" + parentCategoryName +
				", createDate=" + createDate +
				", updateDate=" + updateDate +
				", isTopping=" + isTopping +
				", isOriginal=" + isOriginal +
				", image=" + image +
				", relationCategoryIds=" + relationCategoryIds +
				"}";
	}
}
