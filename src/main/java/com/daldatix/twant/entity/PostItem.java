/*
 * Holds one post row for a multi-type list: the post's text, dates and counters, its author, and
 * the store and goods linked to it, with getItemType exposing itemType to the adapter.
 */
package com.daldatix.twant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 帖子列表的一项；itemType 1 为帖子, 2 为列表末尾行, 3 为消息中的帖子
 */
public class PostItem implements MultiItemEntity {
    public int itemType;
    public int animShowStatus;  // 动画显示状态, 0 未显示, 1 已显示

    public int postId;
    public String postCategory;
    public String title;
    public String content;
    public String coverImage;
    public String createTime;
    public String deadline;  // 截止日期
    public int comeTrueState;  // 1 为已实现
    public int postReply;
    public int postFollow;
    public int postView;
    public int postThumb;

    public String authorAvatar;
    public String authorNickname;

    // 帖子关联的店铺和商品
    public String shopAvatar;
    public String storeName;
    public String goodsName;
    public String goodsimage;
    /**
     * A String, unlike the double prices of the other goods holders here.
     */
    public String goodsPrice;
    public int goodsModal;  // 5 为询价商品

    @Override
    public int getItemType() {
        return itemType;
    }
}
