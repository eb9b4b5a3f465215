package com.lorletia.systemlogs.service;

import com.baomidou.mybatisplus.service.IService;
import com.lorletia.systemlogs.entity.SystemLogs;

/**
 * 系统日志表 服务类
 */
public interface ISystemLogsService extends IService<SystemLogs> {

}
