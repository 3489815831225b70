/*
 * Summary row on the payment success screen holding coupon price, store coupon count, total amount
 * and flags for group buy, an MPay activity with its text, and cash on delivery; itemViewType
 * picks the layout.
 */
package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 支付成功摘要Item
 */
public class PaySuccessSummaryItem implements MultiItemEntity {
    public int itemViewType;
    public int couponPrice;
    public int storeCouponCount;
    public double totalAmount;
    public boolean isGroupBuy; // 是否是拼团支付
    public boolean isMPayActivity; // 是否是MPay活动
    public String mpayActivityDesc; // MPay活动描述
    public boolean isCashOnDelivery; // 是否是货到付款

    @Override
    public int getItemType() {
        return itemViewType;
    }
}
