package com.lorletia.admin.service;

import com.baomidou.mybatisplus.service.IService;
import com.lorletia.admin.entity.Admin;

/**
 * 管理员表 服务类
 */
public interface IAdminService extends IService<Admin> {

}
