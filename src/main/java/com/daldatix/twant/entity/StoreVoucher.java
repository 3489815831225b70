/*
 * Holds one store coupon for display: the store, face value, threshold text and validity times,
 * the times kept as strings as given.
 */
package com.daldatix.twant.entity;

/**
 * 店铺优惠券
 */
public class StoreVoucher {
    public int storeId;
    public int voucherId;
    public String storeName;  // 标题, 如适用商品范围的说明
    public String storeAvatar;
    /**
     * An int, so the face value carries no fraction.
     */
    public int price;  // 面额
    public String limitAmountText;  // 使用门槛
    public String startTime;
    public String useTimeText;  // 使用时间说明
    public String endTime;
    public int state;
    public String searchSn;

    /**
     * Sets ten fields; searchSn is left out and stays null until assigned.
     */
    public StoreVoucher(int storeId, int voucherId, String storeName, String storeAvatar, int price,
                        String limitAmountText, String startTime, String useTimeText, String endTime, int state) {
        this.storeId = storeId;
        this.voucherId = voucherId;
        this.storeName = storeName;
        this.storeAvatar = storeAvatar;
        this.price = price;
        this.limitAmountText = limitAmountText;
        this.startTime = startTime;
        this.useTimeText = useTimeText;
        this.endTime = endTime;
        this.state = state;
    }
}
