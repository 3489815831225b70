/*
 * Holds one flash-sale goods entry: prices, stock, sales, schedule state and member avatars.
 */
package com.daldatix.twant.entity;

import java.util.ArrayList;
import java.util.List;

public class SecKillGoodsListItem {
    public int salesPercentage;
    public String scheduleStateText;
    public String imageSrc;
    public int scheduleState;
    public String goodsName;
    public int goodsId;
    public int seckillGoodsId;
    public int goodsSaleNum;
    public double originalPrice;
    public int commonId;
    public int seckillCommonId;
    public double secKillPrice;
    public int goodsStorage;

    /**
     * Starts as an empty list rather than null, so callers can add avatars or iterate over it
     * without a null check.
     */
    public List<String> membersAvatars = new ArrayList<>();
}
