package com.daldatix.twant.entity;

/**
 * 我关注的产品Item
 */
public class MyFollowGoodsItem extends MyFollowItem {
    public int commonId; // 商品
    public String imageSrc; // 图片
    public String jingle; // 广告词
    public String goodsName; // 商品名称
    public double price; // 商品价格
    /**
     * Goods model code as returned by the server.
     */
    public int goodsModel; // 商品模式
    public int storeId; // 店铺ID
    public String storeName; // 店铺名称
    public String storeAvatarUrl; // 店铺头像
    public int likeCount; // 喜欢数
    // 商品收藏状态，1-已收藏，0-未收藏
    public int goodsFavorite;
}
