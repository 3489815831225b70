/*
 * Asks for a refund at the given path through a one-off ApiCompat, passing 1 and no parameters,
 * and suspends until httpRequest returns.
 */
package com.daldatix.twant.coupon_store

import com.daldatix.lib_net.model.CouponRefundInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 申请退款
 */
internal suspend fun applyRefundRequest(
    path: String
) = object : ApiCompat<CouponRefundInfo>() {
    // The anonymous TypeToken subclass keeps the full generic response type despite erasure.
    override fun getType(): Type =
        object : TypeToken<TwantResponse<CouponRefundInfo>>() {}.type
}.httpRequest(1, path, null)
