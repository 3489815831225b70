/*
 * Row model for a parcel list that mixes a search box row with parcel info rows; with no
 * constructor, itemType is assigned directly, and getItemType hands it to the adapter to pick the
 * layout.
 */
package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 包裹信息
 */
public class PackageItem implements MultiItemEntity {
    /**
     * Defaults to 0, which matches neither ITEM_TYPE constant, so set it to ITEM_TYPE_SEARCH or
     * ITEM_TYPE_INFO before the item reaches the adapter.
     */
    public int itemType;
    public static final int ITEM_TYPE_SEARCH = 1; // item类型
    public static final int ITEM_TYPE_INFO = 2; // item类型

    public String searchPackageHint; // 包裹搜索输入框的提示文字

    public String consignerName;
    public String consignerPhone;
    public String consignerAddress; // 寄件人地址
    public String consigneeName;
    public String consigneePhone;
    public String consigneeAddress; // 收件人地址
    public String originalOrderNumber; // 原始订单号
    public String customerOrderNumber; // 客户订单号
    public int state; // 包裹状态
    public String createTime;
    public String updateTime;

    @Override
    public int getItemType() {
        return itemType;
    }
}
