/*
 * Holds a store's name, images, class and id, with a list of goods that starts empty rather than
 * null.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;

/**
 * 店铺信息
 */
public class StoreInfo {
    public String storeName;
    public String storeAvatar;
    public String storeFigureImage;
    public String storeClassName;
    public int storeId;

    // 门店内商品列表
    public ArrayList<GoodsInfo> goodsInfoList = new ArrayList<>();
}
