/*
 * MyBatis mapper for ArticleComment that adds four custom queries to the generic BaseMapper
 * methods. Each argument is bound by its @Param name, so the mapped statements must use those same
 * names.
 */
package com.lorletia.article_comment.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.lorletia.article_comment.entity.ArticleComment;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ArticleCommentMapper extends BaseMapper<ArticleComment> {
    /**
     * Takes an article id plus the paging values pageNo and pageSize.
     */
    List<ArticleComment> getHasReplysComments(@Param("articleId") String articleId, @Param("pageNo") Integer pageNo, @Param("pageSize") Integer pageSize);

    ArticleComment getArticleCommentById(@Param("id") String id);

    List<ArticleComment> getHasReplysComments2(@Param("articleId") String articleId, @Param("pageNo") Integer pageNo, @Param("pageSize") Integer pageSize);

    /**
     * Unlike the other two list queries, this one takes no article id, only the paging values.
     */
    List<ArticleComment> getHasReplysComments3(@Param("pageNo") Integer pageNo, @Param("pageSize") Integer pageSize);
}
