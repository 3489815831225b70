package com.daldatix.twant.coupon_store.refund

/**
 * 退款進度中的一個審核階段：標題及其各行（名稱, 值）
 */
data class TimeRefundItem(
    val title: String,
    val list: List<Pair<String, String?>>
)
