/*
 * Category mapped to the same category table, with a list of child CategoryOTM entries so
 * categories can nest as a tree.
 */
package com.lorletia.category.entity;

import com.baomidou.mybatisplus.annotations.TableName;

import java.util.List;

@TableName("category")
public class CategoryOTM extends Category {
    /**
     * Stays null until a loader or caller sets it.
     */
    List<CategoryOTM> categoryOTMs;

    public List<CategoryOTM> getCategoryOTMs() {
        return categoryOTMs;
    }

    public void setCategoryOTMs(List<CategoryOTM> categoryOTMs) {
        this.categoryOTMs = categoryOTMs;
    }
}
