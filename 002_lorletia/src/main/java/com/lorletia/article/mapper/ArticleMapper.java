/*
 * Adds custom queries to BaseMapper's CRUD for articles. selectArticleByRes and
 * selectArticleByResCount share one join and filter to give a page of a category's articles and
 * their total.
 */
package com.lorletia.article.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.lorletia.article.entity.Article;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
  *  Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ArticleMapper extends BaseMapper<Article> {
    int likeTitleCount(@Param("name") String name);

    /**
     * An article matches when the category is its parent or is listed in relation_category_ids,
     * and DISTINCT keeps one row per article. ${} splices pageNo as a row offset, so 20 and 10
     * return rows 21 to 30.
     */
    @Select("SELECT DISTINCT d.* FROM category a RIGHT JOIN article d ON d.parent_category_id = a.id\n" +
            "            OR FIND_IN_SET(a.id, d.relation_category_ids)\n" +
            "        WHERE a.id = #{id} limit ${pageNo},${pageSize}")
    List<Article> selectArticleByRes(@Param("id") String id, @Param("pageNo") Integer pageNo,
                                     @Param("pageSize") Integer pageSize);

    @Select("SELECT count(0) FROM category a RIGHT JOIN article d ON d.parent_category_id = a.id\n" +
            "            OR FIND_IN_SET(a.id, d.relation_category_ids)\n" +
            "        WHERE a.id = #{id}")
    int selectArticleByResCount(@Param("id") String id);
}
