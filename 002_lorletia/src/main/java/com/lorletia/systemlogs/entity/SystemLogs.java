/*
 * Maps one row of the system_logs table for MyBatis-Plus active-record use: an id and a content
 * string. It also holds create and update timestamps, filled automatically on insert, and on
 * insert and update.
 */
package com.lorletia.systemlogs.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.FieldFill;

import java.io.Serializable;

/**
 * Binds the class to the table "system_logs", which differs from the class name.
 */
@TableName("system_logs")
public class SystemLogs extends Model<SystemLogs> {

	private static final long serialVersionUID = 1L;

	/**
	 * id
	 */
	private String id;
	/**
	 * 内容
	 */
	private String content;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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
	 * Supplies id as the primary key for Model's by-id calls on a log row.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}
}
