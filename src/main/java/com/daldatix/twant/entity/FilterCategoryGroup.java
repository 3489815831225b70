/*
 * Groups filter category items under a head item; the list starts empty rather than null.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选分类Group
 */
public class FilterCategoryGroup {
    public FilterCategoryItem head;
    public List<FilterCategoryItem> list = new ArrayList<>();
}
