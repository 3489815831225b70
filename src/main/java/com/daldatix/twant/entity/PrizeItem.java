/*
 * Holds one won prize, read through public fields; scene tells which of the four listed display
 * contexts the prize belongs to.
 */
package com.daldatix.twant.entity;

/**
 * 中奖商品
 */
public class PrizeItem {
    // 1表示在奖品说明区域的中奖商品列表，方便统一管理
    // 2表示在中奖记录对话框的中奖商品列表
    // 3表示在把优惠券推到注册界面
    // 4表示在把优惠券推到详情界面
    public int scene;

    public int prizeType;
    public String logoUrl;
    public double couponAmount;
    public String localPath; // 如果是本地图片，则使用本地图片显示
    public double limitAmount;
    public int prizeId;
    /**
     * Kept beside limitAmount as separate text; nothing in the class derives one from the other.
     */
    public String limitAmountText;

    public String activityName;
    public String useGoodsRangeExplain;
    public String useStartTimeText;
    public String useEndTimeText;
}
