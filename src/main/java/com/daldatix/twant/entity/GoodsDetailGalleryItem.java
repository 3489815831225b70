/*
 * One gallery entry on a goods detail page: a type code plus the URL of that video or image.
 */
package com.daldatix.twant.entity;

/**
 * 商品详情页图库项
 */
public class GoodsDetailGalleryItem {
    public int itemType; // Item类型
    public String url; // 视频或图片的URL

    public GoodsDetailGalleryItem(int itemType, String url) {
        this.itemType = itemType;
        this.url = url;
    }
}
