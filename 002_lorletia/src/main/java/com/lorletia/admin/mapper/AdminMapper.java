package com.lorletia.admin.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.lorletia.admin.entity.Admin;

import org.apache.ibatis.annotations.Mapper;

/**
 * 管理员表 Mapper 接口
 */
@Mapper
public interface AdminMapper extends BaseMapper<Admin> {

}
