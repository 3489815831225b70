/*
 * One row of vertically scrolling news text; the multi-type adapter reads its constructor-set type
 * code through getItemType.
 */
package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 上下滚动新闻消息的Item
 */
public class MarqueeItem implements MultiItemEntity {
    public int itemType;

    public String text;

    public MarqueeItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
