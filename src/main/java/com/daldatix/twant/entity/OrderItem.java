package com.daldatix.twant.entity;

/**
 * 支付项(PayItem)中的订单；目前没有读取其中的字段
 */
public class OrderItem {
}
