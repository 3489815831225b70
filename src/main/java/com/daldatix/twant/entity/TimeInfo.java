/*
 * Holds a duration split into day, hour, minute, second and millisecond parts, set from outside.
 */
package com.daldatix.twant.entity;

/**
 * 时间差拆分成天、时、分、秒、毫秒
 */
public class TimeInfo {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int milliSecond;
}
