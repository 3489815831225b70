/*
 * Followed-store row that adds store identity, category, images, area, collect count and a
 * distance string to the inherited check flag.
 */
package com.daldatix.twant.entity;

/**
 * 我关注的店铺Item
 */
public class MyFollowStoreItem extends MyFollowItem {
    public int storeId;
    public String storeName;
    public String className;
    public String storeAvatarUrl;
    public String chainAreaInfo;
    public String storeFigureImageUrl;
    public int collectCount;
    public String distance; // 距离，单位是千米

}
