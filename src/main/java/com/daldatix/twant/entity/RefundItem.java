/*
 * Holds one refund list entry, combining goods, store, payment and status data with integer action
 * and permission flags.
 */
package com.daldatix.twant.entity;

public class RefundItem {
    public String goodsImage;
    public String goodsName;
    public String storeName;
    public double goodsPayAmount;
    public int refundId;
    public String orderStatus;
    public String addTime;
    public int action;
    public int showMemberReturnShip;
    public String goodsFullSpecs;
    public double goodsPrice;
    public int buyNum;
    public int enableMemberCancel;
}
