/*
 * Pairs a filter category's position index with its ID; the index is a position in a list, not the
 * ID.
 */
package com.daldatix.twant.entity;

/**
 * 过滤分类Item的元数据
 */
public class FilterCategoryMeta {
    public int categoryIndex; // 分类的索引
    public int categoryId; // 分类的ID

    public FilterCategoryMeta(int categoryIndex, int categoryId) {
        this.categoryIndex = categoryIndex;
        this.categoryId = categoryId;
    }
}
