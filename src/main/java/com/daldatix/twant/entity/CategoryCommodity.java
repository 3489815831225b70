package com.daldatix.twant.entity;

/**
 * 分类商品(CategoryCommodityList/CategoryCommodityRow的项)；目前没有读取其中的字段
 */
public class CategoryCommodity {
}
