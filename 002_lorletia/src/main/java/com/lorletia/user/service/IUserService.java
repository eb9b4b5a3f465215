package com.lorletia.user.service;

import com.baomidou.mybatisplus.service.IService;
import com.lorletia.user.entity.User;

/**
 * 用户表 服务类
 */
public interface IUserService extends IService<User> {

}
