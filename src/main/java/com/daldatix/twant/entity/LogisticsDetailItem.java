package com.daldatix.twant.entity;

/**
 * 物流详细item
 */
public class LogisticsDetailItem {
    /**
     * These values are passed to the constructor as itemType and select how a row is drawn; TEXT
     * (0) is the plain default.
     */
    public static final int ITEM_TYPE_TEXT = 0; // item类型
    public static final int ITEM_TYPE_RECEIVER_ADDRESS
            = 1; // item类型 收货地址
    public static final int ITEM_TYPE_FINISHED
            = 2; // item类型 已签收
    public static final int ITEM_TYPE_CUSTOMS_CLEARANCE = 3; // item类型 海关清关
    public static final int ITEM_TYPE_PAID = 4; // item类型 支付成功
    public static final int ITEM_TYPE_CREATE_ORDER = 5; // item类型 订单生成

    public int itemType; // item类型
    public String datetime; // 日期
    public String content; // 内容

    /**
     * itemType should be one of the ITEM_TYPE constants above; datetime and content are stored as
     * given.
     */
    public LogisticsDetailItem(int itemType, String datetime, String content) {
        this.itemType = itemType;
        this.datetime = datetime;
        this.content = content;
    }


}
