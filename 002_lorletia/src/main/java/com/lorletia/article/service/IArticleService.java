package com.lorletia.article.service;

import com.baomidou.mybatisplus.service.IService;
import com.lorletia.article.entity.Article;

/**
 * <p>
 *  服务类
 * </p>
 */
public interface IArticleService extends IService<Article> {

}
