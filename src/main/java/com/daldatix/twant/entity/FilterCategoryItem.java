/*
 * Pairs a filter category's numeric ID with its display name, both set by the constructor.
 */
package com.daldatix.twant.entity;

/**
 * 过滤分类Item
 */
public class FilterCategoryItem {
    public int categoryId;
    public String categoryName;

    public FilterCategoryItem(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
