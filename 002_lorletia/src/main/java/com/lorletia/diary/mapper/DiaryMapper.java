package com.lorletia.diary.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.lorletia.diary.entity.Diary;

import org.apache.ibatis.annotations.Mapper;

/**
 * 日记表 Mapper 接口
 */
@Mapper
public interface DiaryMapper extends BaseMapper<Diary> {

}
