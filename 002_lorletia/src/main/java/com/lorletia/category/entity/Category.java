/*
 * Maps one row of the category table for MyBatis-Plus active-record use. parentId, in column
 * parent_id, holds the id of another category as a string, so rows can form a tree. level and type
 * are plain integers whose values are not checked here. createDate is filled automatically on
 * insert, and updateDate on insert and update.
 */
package com.lorletia.category.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.FieldFill;

import java.io.Serializable;

/**
 * Binds the class to the table "category".
 */
@TableName("category")
public class Category extends Model<Category> {

	/**
	 * Pinned so that serialized categories stay readable as long as the value is kept.
	 */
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
	 * 等级
	 */
	private Integer level;
	/**
	 * 类型
	 */
	private Integer type;
	/**
	 * 父目录id
	 */
	@TableField(value = "parent_id")
	private String parentId;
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

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * parentId is a plain string with no constraint in this class, so a row can point to an id
	 * that does not exist.
	 */
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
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
