/*
 * Holds up to two store goods items shown in one row, plus a type code of TYPE_NEW or TYPE_HOT.
 * The constructor sets only the type, so both items start null.
 */
package com.daldatix.twant.entity;

/**
 * 店铺商品（一行显示两个商品）
 */
public class StoreGoodsPair {
    public final static int TYPE_NEW = 1;
    public final static int TYPE_HOT = 2;

    public int type;
    public StoreGoodsItem leftItem;
    public StoreGoodsItem rightItem;

    public StoreGoodsPair(int type) {
        this.type = type;
    }
}
