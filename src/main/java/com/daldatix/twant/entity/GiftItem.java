/*
 * Plain holder for one gift entry: its IDs, quantity, type, unit, goods name, full specs and image
 * source, with no behaviour.
 */
package com.daldatix.twant.entity;

/**
 * 赠品Item
 */
public class GiftItem {
    public int giftId;
    public int itemId;
    public int goodsId;
    public int commonId;
    public int giftNum;
    public int giftType;
    public String unitName;
    public String goodsName;
    public String goodsFullSpecs;
    public String imageSrc;
    public int itemCommonId;
}
