/*
 * Category service contract that extends IService with one query returning categories as
 * CategoryOTM, each carrying its child list.
 */
package com.lorletia.category.service;

import com.baomidou.mybatisplus.service.IService;
import com.lorletia.category.entity.Category;
import com.lorletia.category.entity.CategoryOTM;

import java.util.List;

public interface ICategoryService extends IService<Category> {
    /** 查询栏目，封存每个栏目下的二级栏目 **/
    List<CategoryOTM> selectCategorysByOTM();
}
