package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 優惠券訂單列表中的一個訂單；orderStatus 為 COUPON_ORDER_* 之一
 */
data class CouponOrderBase(
    val id: Int?,
    val orderSn: String?,
    val itemList: List<OrderItem>?,
    val orderStatus: Int?
) : Serializable
