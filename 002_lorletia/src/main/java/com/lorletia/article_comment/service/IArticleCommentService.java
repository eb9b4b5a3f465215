/*
 * Service contract for ArticleComment that adds nothing to the generic IService operations.
 */
package com.lorletia.article_comment.service;

import com.baomidou.mybatisplus.service.IService;
import com.lorletia.article_comment.entity.ArticleComment;

public interface IArticleCommentService extends IService<ArticleComment> {
}
