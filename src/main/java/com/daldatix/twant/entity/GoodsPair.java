/*
 * Plain holder pairing two Goods objects for one list row; callers fill both fields directly.
 */
package com.daldatix.twant.entity;

import com.daldatix.lib_net.model.Goods;

/**
 * 一行显示两个商品，rightGoods在个数为奇数时为null
 */
public class GoodsPair {
    public Goods leftGoods;
    public Goods rightGoods;
}
