/*
 * Cancels a refund at the given path through a one-off ApiCompat, passing 3 and no parameters, and
 * suspends until httpRequest returns.
 */
package com.daldatix.twant.coupon_store

import com.daldatix.lib_net.model.CouponRefundStateInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 取消退款请求
 */
internal suspend fun cancelRefundRequest(
    path: String
) = object : ApiCompat<CouponRefundStateInfo>() {
    // The anonymous TypeToken keeps CouponRefundStateInfo inside the wrapper type after erasure.
    override fun getType(): Type =
        object : TypeToken<TwantResponse<CouponRefundStateInfo>>() {}.type
}.httpRequest(3, path, null)
