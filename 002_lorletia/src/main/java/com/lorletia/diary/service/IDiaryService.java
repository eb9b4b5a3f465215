package com.lorletia.diary.service;

import com.baomidou.mybatisplus.service.IService;
import com.lorletia.diary.entity.Diary;

/**
 * 日记表 服务类
 */
public interface IDiaryService extends IService<Diary> {

}
