package com.lorletia.admin.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.lorletia.admin.entity.Admin;
import com.lorletia.admin.mapper.AdminMapper;
import com.lorletia.admin.service.IAdminService;

import org.springframework.stereotype.Service;

/**
 * 管理员表 服务实现类
 */
@Service("AdminServiceImpl")
   public class AdminServiceImpl extends ServiceImpl<AdminMapper, Admin> implements IAdminService {

}
