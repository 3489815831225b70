/*
 * Holds one SKU for spec selection and the shopping list: prices, stock, purchase limit, wanted
 * quantity and chosen spec values, with getFinalStorage turning stock and limit into the largest
 * allowed quantity.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品(SKU)信息，用于规格选择及购物清单
 */
public class GoodsInfo {
    public int commonId;
    public int goodsId;
    public String goodsName;
    public String goodsFullSpecs;
    public String goodsJingle;
    public int goodsType;  // goodsModal
    public String imageSrc;
    public String unitName;

    public double goodsPrice0;
    public double appPrice0;
    public double basePrice;  // 原销售价
    public double price;  // 售价
    public double promotionPrice;  // 促销价
    public double priceAfterCoupon;  // 用券后价格
    public double groupPrice;
    public int groupPattern;  // 0 普通团购, 1 阶梯团购

    public int goodsStorage;  // 库存
    public int limitAmount;  // 每人限购数量, 0 为不限
    public int buyNum;  // 购买数量

    public int promotionType;
    public String promotionCountDownTimeType;
    public int skuPromotionState;
    public String searchSn;

    public String specValueIds;  // 规格值id, 以逗号分隔
    /**
     * Starts as an empty list, never null on a new object; nothing here fills it from
     * specValueIds.
     */
    public List<Integer> specValueIdList = new ArrayList<>();

    /**
     * 可购买的最大数量：库存，有限购时不超过限购数量
     */
    public int getFinalStorage() {
        // Limit 3 with stock 10 gives 3; limit 0, or limit 20 with stock 10, gives the stock of
        // 10.
        if (limitAmount > 0 && limitAmount < goodsStorage) {
            return limitAmount;
        }
        return goodsStorage;
    }

    @Override
    public String toString() {
        return String.format("commonId[%d], goodsId[%d], goodsFullSpecs[%s], price[%s], goodsStorage[%d], buyNum[%d]",
                commonId, goodsId, goodsFullSpecs, price, goodsStorage, buyNum);
    }
}
