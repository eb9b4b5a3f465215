package com.lorletia.diary.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.lorletia.diary.entity.Diary;
import com.lorletia.diary.mapper.DiaryMapper;
import com.lorletia.diary.service.IDiaryService;

import org.springframework.stereotype.Service;

/**
 * 日记表 服务实现类
 */
@Service("DiaryServiceImpl")
public class DiaryServiceImpl extends ServiceImpl<DiaryMapper, Diary> implements IDiaryService {

}
