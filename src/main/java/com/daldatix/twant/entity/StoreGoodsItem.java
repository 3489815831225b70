package com.daldatix.twant.entity;

/**
 * 店铺商品(StoreGoodsPair的左右项)；目前没有读取其中的字段
 */
public class StoreGoodsItem {
}
