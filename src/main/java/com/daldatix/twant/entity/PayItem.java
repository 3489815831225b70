/*
 * Payment row for a multi-type list: one constructor takes only a type code, while the other
 * builds a payment row from a pay ID, an amount and a pay-button flag.
 */
package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付Item
 */
public class PayItem implements MultiItemEntity {
    public int itemType; // Item类型

    public int payId; // 订单ID
    public double payAmount; // 实付款
    public boolean showPayButton; // 是否显示支付按钮
    public List<OrderItem> orderItemList = new ArrayList<>(); // 订单Item列表

    public PayItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Fixes itemType to 1, the payment row type; orderItemList starts empty, so orders are added
     * afterwards.
     */
    public PayItem(int payId, double payAmount, boolean showPayButton) {
        this.itemType = 1; // 支付

        this.payId = payId;
        this.payAmount = payAmount;
        this.showPayButton = showPayButton;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
