package com.lorletia.category.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.lorletia.article.entity.Article;
import com.lorletia.category.entity.Category;
import com.lorletia.category.entity.CategoryOTM;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CategoryMapper extends BaseMapper<Category> {
    /** 查询栏目，封存每个栏目下的二级栏目 **/
    List<CategoryOTM> selectCategorysByOTM();

    /**
     * 根据栏目id查询获得栏目下的所有文章
     * @param id
     * @param pageNo
     * @param pageSize
     * @return
     */
    List<Article> selectArticleBOLC(@Param("id") String id, @Param("pageNo") int pageNo, @Param("pageSize") int pageSize);

    /**
     * 根据id查询栏目下的文章总数
     * @param id
     * @return
     */
    int selectArticleCountBOLC(@Param("id") String id);

     /**
     * 根据栏目id查询获得栏目下的包含IDTITLE标题的所有文章
     * @param id
     * @param pageNo
     * @param pageSize
     * @return
     */
    List<Article> selectArticleBOLCLT(@Param("id") String id,@Param("title") String title, @Param("pageNo") int pageNo, @Param("pageSize") int pageSize);

    /**
     * 根据id查询栏目下的包含IDTITLE标题的文章总数
     * @param id
     * @return
     */
    int selectArticleCountBOLCLT(@Param("id") String id,@Param("title") String title);

}
