/*
 * Row model for a list that mixes first-level category headers with store goods rows; the adapter
 * reads the type passed to the constructor through getItemType, and goods rows fill the ID, name
 * and image fields.
 */
package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ImStoreGoodsItem implements MultiItemEntity {
    public int itemType; // Item类型

    public static final int ITEM_TYPE_HEADER = 1; // Item类型一级商品分类
    public static final int ITEM_TYPE_ITEM = 2; // Item类型店铺商品

    public int commonId;
    public String goodsName; // 商品名称
    public String goodsImg; // 商品图片，全路径

    public ImStoreGoodsItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
