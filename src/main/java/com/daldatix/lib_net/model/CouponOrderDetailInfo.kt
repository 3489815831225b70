package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 優惠券訂單詳情；itemList 的第一項是所購的券
 */
data class CouponOrderDetailInfo(
    val id: Int?,
    val orderSn: String?,
    val itemList: List<OrderItem>?
) : Serializable
