package com.lorletia.systemlogs.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.lorletia.systemlogs.entity.SystemLogs;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统日志表 Mapper 接口
 */
@Mapper
public interface SystemLogsMapper extends BaseMapper<SystemLogs> {

}
