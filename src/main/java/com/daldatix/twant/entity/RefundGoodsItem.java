/*
 * Holds one goods line of a refund: image, name, full specs, unit price and quantity.
 */
package com.daldatix.twant.entity;

public class RefundGoodsItem {
    public String goodsImageUrl;
    public String goodsName;
    public String goodsFullSpecs;
    public double price;
    public int goodsNum;
}
