/*
 * Bargain activity data for a multi-type list: the itemType given to the constructor is what
 * getItemType reports, so a list adapter can choose a row layout per entry. Start and end times
 * are longs, prices are doubles, and bargainOpenList starts empty.
 */
package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class BargainItem implements MultiItemEntity {
    // 砍价活动未开始以前展示的banner图
    public String bannerUrl;
    // 砍价活动id
    public int bargainId;
    // 活动开始时间
    public long startTime;
    // 活动结束时间
    public long endTime;
    // 活动状态
    public int bargainState;
    // 砍价商品id
    public int goodsId;
    // 普通商品id
    public int commonId;
    // 商品名称
    public String goodsName;
    // 商品图片
    public String imageSrc;
    // 商品卖点
    public String jingle;
    // 砍掉的最终底价
    public double bottomPrice;
    // 开始砍价的记录
    public List<String> bargainOpenList = new ArrayList<>();

    /**
     * There is no no-argument constructor, so every instance must be given its row type.
     */
    public BargainItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Public and mutable, so changing it after creation changes the type getItemType reports.
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
