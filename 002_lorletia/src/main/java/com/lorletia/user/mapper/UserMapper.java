package com.lorletia.user.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.lorletia.user.entity.User;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户表 Mapper 接口
 */
@Mapper
public interface UserMapper extends BaseMapper<User> {

}
