/*
 * Holds one SKU picture with its id, spec text, price and comma-separated spec value ids; the
 * single constructor sets all five fields.
 */
package com.daldatix.twant.entity;

/**
 * 规格选择弹窗中的SKU图片项
 */
public class SkuGalleryItem {
    public int skuId;
    public String imageUrl;
    public String specText;  // 规格描述
    public double price;
    public String specValueIds;  // 规格值id, 以逗号分隔

    public SkuGalleryItem(int skuId, String imageUrl, String specText, double price, String specValueIds) {
        this.skuId = skuId;
        this.imageUrl = imageUrl;
        this.specText = specText;
        this.price = price;
        this.specValueIds = specValueIds;
    }
}
