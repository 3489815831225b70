/*
 * Plain data row for the user's bargain list: goods identity, image and specs, the time window,
 * and the opening price, bottom price, amount already cut and number of cuts so far.
 */
package com.daldatix.twant.entity;

/**
 * 我的砍价列表的Item
 */
public class MyBargainListItem {
    public int bargainId;
    public int openId;
    public int commonId; // 商品commonId
    public int goodsId; // 商品goodsId
    public String imageSrc;
    public String goodsName;
    public String goodsFullSpecs;
    public String startTime; // 开始时间
    public String endTime; // 结束时间
    public double openPrice; // 开启价格
    public double bottomPrice; // 底价
    public double bargainPrice; // 已砍价格
    public int bargainTimes; // 已砍次数
}
