package com.lorletia.friend_chain.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.lorletia.friend_chain.entity.FriendChain;

import org.apache.ibatis.annotations.Mapper;

/**
 * 友链表 Mapper 接口
 */
@Mapper
public interface FriendChainMapper extends BaseMapper<FriendChain> {

}
