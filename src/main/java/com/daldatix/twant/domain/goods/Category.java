/*
 * Holds one category or store tag as four public fields. parse fills each field from the JSON key
 * of the same name. toString prints all four on one line.
 */
package com.daldatix.twant.domain.goods;

import cn.snailpad.easyjson.EasyJSONObject;

/**
 * 商品分类(或店铺标签)，deep 为层级(从1开始)
 */
public class Category {
    public int categoryId;
    public String categoryName;
    public int deep;
    public int parentId;

    /**
     * 由服务器返回的分类(datas.categoryList的项)生成
     */
    public static Category parse(EasyJSONObject categoryObj) {
        Category category = new Category();
        category.categoryId = categoryObj.optInt("categoryId");
        category.categoryName = categoryObj.optString("categoryName");
        category.deep = categoryObj.optInt("deep");
        category.parentId = categoryObj.optInt("parentId");
        return category;
    }

    @Override
    public String toString() {
        // Every %d is matched by an int field, so the format call cannot fail on a type mismatch.
        return String.format("categoryId[%d], categoryName[%s], deep[%d], parentId[%d]", categoryId, categoryName, deep, parentId);
    }
}
