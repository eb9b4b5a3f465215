/*
 * Generic MyBatis-Plus CRUD service for Article, backed by ArticleMapper, with no methods of its
 * own.
 */
package com.lorletia.article.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.lorletia.article.entity.Article;
import com.lorletia.article.mapper.ArticleMapper;
import com.lorletia.article.service.IArticleService;

import org.springframework.stereotype.Service;

/**
 * The bean name follows the class-name-plus-ServiceImpl pattern that CurrencyQueryService builds,
 * so the bean can be looked up by name there.
 */
@Service("ArticleServiceImpl")
public class ArticleServiceImpl extends ServiceImpl<ArticleMapper, Article> implements IArticleService {
}
