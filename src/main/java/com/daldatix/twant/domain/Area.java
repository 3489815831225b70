/*
 * Plain holder with public fields and no behaviour; areaId is 0 until set.
 */
package com.daldatix.twant.domain;

/**
 * 地区(选择收货地区时的一级)
 */
public class Area {
    public int areaId;
    public String areaName;
}
