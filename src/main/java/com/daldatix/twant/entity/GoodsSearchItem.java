/*
 * Holds one search or recommendation result: the goods image, name, jingle and price, plus the
 * store's id, name and avatar and an origin flag image.
 */
package com.daldatix.twant.entity;

/**
 * 商品搜索结果(猜你喜欢)的一项
 */
public class GoodsSearchItem {
    public String imageSrc;
    public String storeAvatarUrl;
    public int storeId;
    public String storeName;
    public int commonId;
    public String goodsName;
    public String jingle;
    public double price;
    public String nationalFlag;  // 商品产地的国旗图片
    /**
     * Not a constructor parameter, so it stays 0 until set directly.
     */
    public int goodsModel;  // goodsModal

    /**
     * Copies all nine arguments into the same-named fields.
     */
    public GoodsSearchItem(String imageSrc, String storeAvatarUrl, int storeId, String storeName, int commonId,
                           String goodsName, String jingle, double price, String nationalFlag) {
        this.imageSrc = imageSrc;
        this.storeAvatarUrl = storeAvatarUrl;
        this.storeId = storeId;
        this.storeName = storeName;
        this.commonId = commonId;
        this.goodsName = goodsName;
        this.jingle = jingle;
        this.price = price;
        this.nationalFlag = nationalFlag;
    }
}
