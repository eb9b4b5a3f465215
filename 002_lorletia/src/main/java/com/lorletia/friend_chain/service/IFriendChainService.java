package com.lorletia.friend_chain.service;

import com.baomidou.mybatisplus.service.IService;
import com.lorletia.friend_chain.entity.FriendChain;

/**
 * 友链表 服务类
 */
public interface IFriendChainService extends IService<FriendChain> {

}
