/*
 * Category service that inherits the generic CRUD operations from ServiceImpl and adds the
 * nested-category query by delegating to CategoryMapper.
 */
package com.lorletia.category.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.lorletia.category.entity.Category;
import com.lorletia.category.entity.CategoryOTM;
import com.lorletia.category.mapper.CategoryMapper;
import com.lorletia.category.service.ICategoryService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("CategoryServiceImpl")
public class CategoryServiceImpl extends ServiceImpl<CategoryMapper, Category> implements ICategoryService {

    @Override
    public List<CategoryOTM> selectCategorysByOTM() {
        // baseMapper is the CategoryMapper held by ServiceImpl, so the nesting in the result is
        // whatever the mapper statement builds.
        return baseMapper.selectCategorysByOTM();
    }
}
