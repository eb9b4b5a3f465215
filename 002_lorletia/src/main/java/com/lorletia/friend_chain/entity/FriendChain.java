/*
 * Maps one row of the friend_chain table for MyBatis-Plus active-record use: a name, a url and an
 * integer status, plus create and update timestamps. The timestamps are filled automatically on
 * insert, and on insert and update. Fields without @TableField map to the column of the same name.
 */
package com.lorletia.friend_chain.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.FieldFill;

import java.io.Serializable;

/**
 * Binds the class to the table "friend_chain"; the class name alone would not match that
 * underscored name.
 */
@TableName("friend_chain")
public class FriendChain extends Model<FriendChain> {

	private static final long serialVersionUID = 1L;

	/**
	 * id
	 */
	private String id;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 网址
	 */
	private String url;
	/**
	 * 状态
	 */
	private Integer status;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * status is an Integer with no allowed values fixed here, and it is null until it is set or
	 * read from a row.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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
	 * The id returned here is the key that Model's by-id calls on this instance use.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}
}
