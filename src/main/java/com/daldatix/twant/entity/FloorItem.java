package com.daldatix.twant.entity;

/**
 * 跨境楼层(CrossBorderFloor)的项；目前没有读取其中的字段
 */
public class FloorItem {
}
