package com.lorletia.friend_chain.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.lorletia.friend_chain.entity.FriendChain;
import com.lorletia.friend_chain.mapper.FriendChainMapper;
import com.lorletia.friend_chain.service.IFriendChainService;

import org.springframework.stereotype.Service;

/**
 * 友链表 服务实现类
 */
@Service("FriendChainServiceImpl")
public class FriendChainServiceImpl extends ServiceImpl<FriendChainMapper, FriendChain> implements IFriendChainService {

}
