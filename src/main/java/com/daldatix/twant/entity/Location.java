/*
 * Holds one position as a latitude and longitude pair of doubles, both starting at 0.
 */
package com.daldatix.twant.entity;

/**
 * 定位结果(经纬度)
 */
public class Location {
    public double latitude;
    public double longitude;
}
