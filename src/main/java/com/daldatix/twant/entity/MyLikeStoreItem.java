/*
 * Plain holder for a favourited store: class name, ID, name, address, avatar, figure image, a
 * preformatted distance string and a like count.
 */
package com.daldatix.twant.entity;

/**
 * 我收藏的店铺Item
 */
public class MyLikeStoreItem {
    public String className;
    public int storeId;
    public String storeName;
    public String storeAddress;
    public String storeAvatar;
    public String storeFigureImageUrl;
    public String storeDistanceStr;
    public int likeCount; // 收藏数
}
