/*
 * Declares the article-side queries: paged lists of published articles, drafts and categories,
 * articles found through category mapper queries or by title, comments with their replies, and
 * articles matched by a res key. Several list methods pair with a count method that takes the same
 * filter arguments, so a caller can page through a list and show its total.
 */
package com.lorletia.service;

import com.lorletia.article.entity.Article;
import com.lorletia.article_comment.entity.ArticleComment;
import com.lorletia.category.entity.Category;

import java.util.List;

public interface IArticleService {

    List<Article> queryListByPage(Integer pageNo, Integer pageSize);

    List<Article> queryDraftListByPage(Integer pageNo, Integer pageSize);

    List<Category> queryCategoryListByPage(Integer pageNo, Integer pageSize);

    /**
     * The implementation passes this first argument to the category mapper as an id.
     */
    List<Article> queryArticlesBOLC(String name, Integer pageNo, Integer pageSize);


    int selectArticleCountBOLC(String name);

    List<Article> likeArticles(String col,Integer pageNo, Integer pageSize);

    int likeTitleCount(String col);

    List<Article> likeArticlesByCate(String name, String cloum,Integer pageNo, Integer pageSize);

    int likeTitleByCateCount(String name, String cloum);

    List<ArticleComment> queryCommentsAndReplys(String aid,Integer pageNo,Integer pageSize);

    List<Article> queryArticlesByres(String aid,Integer pageNo,Integer pageSize);

    int queryArticlesByresCount(String key);

}
