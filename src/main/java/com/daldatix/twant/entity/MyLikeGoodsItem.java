package com.daldatix.twant.entity;

/**
 * 我喜欢的商品的Item
 */
public class MyLikeGoodsItem {
    public int commonId; // 商品
    public String imageSrc; // 图片
    public String jingle; // 广告词
    public String goodsName; // 商品名称
    public double price; // 商品价格
    public int storeId; // 店铺ID
    public String storeName; // 店铺名称
    /**
     * Like count shown for the goods.
     */
    public int likeCount; // 喜欢数
}
