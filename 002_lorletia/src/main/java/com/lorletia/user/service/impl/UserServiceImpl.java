package com.lorletia.user.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.lorletia.user.entity.User;
import com.lorletia.user.mapper.UserMapper;
import com.lorletia.user.service.IUserService;

import org.springframework.stereotype.Service;

/**
 * 用户表 服务实现类
 */
@Service("UserServiceImpl")
public class UserServiceImpl extends ServiceImpl<UserMapper, User> implements IUserService {

}
