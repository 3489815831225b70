package com.daldatix.twant.entity;

/**
 * 物流消息
 */
public class LogisticsMessage {
    public int id; // 消息ID
    /**
     * Time is kept as a preformatted string, not a timestamp.
     */
    public String time; // 时间
    public String content; // 消息内容
}
