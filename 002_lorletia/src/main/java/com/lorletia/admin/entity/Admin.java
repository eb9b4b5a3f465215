/*
 * Maps one row of the admin table for MyBatis-Plus active-record use. Extending Model lets an
 * instance insert, update or delete itself, and pkVal supplies id as the key for those calls.
 * Fields map to columns of the same name, except where @TableField names the snake_case column.
 * createDate is marked for automatic fill on insert, and updateDate on both insert and update, so
 * callers need not set them.
 */
package com.lorletia.admin.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.FieldFill;

import java.io.Serializable;

/**
 * Binds the class to the table "admin" explicitly instead of deriving a table name from the class
 * name.
 */
@TableName("admin")
public class Admin extends Model<Admin> {

	/**
	 * Model is Serializable, and pinning the version at 1 keeps serialized instances readable for
	 * as long as the value is left unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id
	 */
	private String id;
	/**
	 * 管理员名
	 */
	@TableField(value = "admin_name")
	private String adminName;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 盐
	 */
	private String salt;
	/**
	 * 邮箱
	 */
	private String email;
	/**
	 * 等级
	 */
	private Integer level;
	/**
	 * 权限
	 */
	private String authorities;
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

	public String getAdminName() {
		return adminName;
	}

	public void setAdminName(String adminName) {
		this.adminName = adminName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getAuthorities() {
		return authorities;
	}

	public void setAuthorities(String authorities) {
		this.authorities = authorities;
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
	 * Model's by-id active-record calls on this instance take their primary key from here, so id
	 * is the key column for every such call.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}
}
