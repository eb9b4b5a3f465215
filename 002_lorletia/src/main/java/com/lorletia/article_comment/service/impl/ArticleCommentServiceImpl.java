/*
 * Generic CRUD service for ArticleComment that relies only on ServiceImpl, wired to
 * ArticleCommentMapper.
 */
package com.lorletia.article_comment.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.lorletia.article_comment.entity.ArticleComment;
import com.lorletia.article_comment.mapper.ArticleCommentMapper;
import com.lorletia.article_comment.service.IArticleCommentService;

import org.springframework.stereotype.Service;

/**
 * This explicit bean name keeps the service reachable through CurrencyQueryService's name-based
 * bean lookup.
 */
@Service("ArticleCommentServiceImpl")
public class ArticleCommentServiceImpl extends ServiceImpl<ArticleCommentMapper, ArticleComment> implements IArticleCommentService {
}
