package com.daldatix.twant.entity;

/**
 * 购物专区(StickyCellData.zoneItemList的项)；目前没有读取其中的字段
 */
public class ShoppingZoneItem {
}
