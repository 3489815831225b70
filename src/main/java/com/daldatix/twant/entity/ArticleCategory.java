/*
 * One article category with its id, name, parent id, string sort key and depth.
 */
package com.daldatix.twant.entity;

public class ArticleCategory {
    public int categoryId;
    public String categoryName;
    public int parentId;
    public String categorySort;
    public int deep;
}
