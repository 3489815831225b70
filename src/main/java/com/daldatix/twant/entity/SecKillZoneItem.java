/*
 * Holds one flash-sale schedule slot with its id, state, start time and status text.
 */
package com.daldatix.twant.entity;

/**
 * 限时秒杀活动
 */
public class SecKillZoneItem {
    public int scheduleState;
    public String startTime;
    public String statusText;
    public int scheduleId;
}
