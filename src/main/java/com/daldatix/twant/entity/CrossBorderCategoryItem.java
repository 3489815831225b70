/*
 * One cross-border category as an id and name pair.
 */
package com.daldatix.twant.entity;

public class CrossBorderCategoryItem {
    public int categoryId;
    public String catName; // 分类名称

    /**
     * Leaves categoryId at 0 and catName null.
     */
    public CrossBorderCategoryItem() {}

    public CrossBorderCategoryItem(int categoryId, String catName) {
        this.categoryId = categoryId;
        this.catName = catName;
    }

    /**
     * Example: id 5 with name "Toys" gives CrossBorderCategoryItem{categoryId=5, catName='Toys'}.
     */
    @Override
    public String toString() {
        return "CrossBorderCategoryItem{" +
                "categoryId=" + categoryId +
                ", catName='" + catName + '\'' +
                '}';
    }
}
