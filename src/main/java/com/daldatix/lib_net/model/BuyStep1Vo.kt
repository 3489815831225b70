/*
 * Serializable result of the first buy step: coupon list, total price, activity error.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class BuyStep1Vo(
    // 挂券基础数据
    val couponBaseList: List<CouponItemVo>?,
    // 总价格
    val totalPrice: Double?,
    // 活动错误码
    val activityError: Int?
) : Serializable
