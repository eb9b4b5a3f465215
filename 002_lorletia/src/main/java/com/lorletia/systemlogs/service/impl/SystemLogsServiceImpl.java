package com.lorletia.systemlogs.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.lorletia.systemlogs.entity.SystemLogs;
import com.lorletia.systemlogs.mapper.SystemLogsMapper;
import com.lorletia.systemlogs.service.ISystemLogsService;

import org.springframework.stereotype.Service;

/**
 * 系统日志表 服务实现类
 */
@Service("SystemLogsServiceImpl")
public class SystemLogsServiceImpl extends ServiceImpl<SystemLogsMapper, SystemLogs> implements ISystemLogsService {

}
