package com.daldatix.twant.entity;

/**
 * 凑单活动的赠品，与商品规格的赠品(GiftItem)是同一数据(giftVoList的项)
 */
public class GiftVo extends GiftItem {
}
