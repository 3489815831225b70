/*
 * Holds one category entry, linked to its parent by parentId and carrying a depth.
 */
package com.daldatix.twant.entity;

/**
 * 求职招聘类目项
 */
public class PostCategory {
    public int categoryId;
    public String categoryName;
    public int deep;
    public int parentId;
    public String categorySort;
}
