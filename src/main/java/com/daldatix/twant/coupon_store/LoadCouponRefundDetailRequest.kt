/*
 * Builds a one-off ApiCompat typed to CouponRefundStateInfo and sends a bodiless request to the
 * given URL, returning whatever httpRequest returns.
 */
package com.daldatix.twant.coupon_store

import com.daldatix.lib_net.model.CouponRefundStateInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 退款详情
 */
internal fun loadCouponRefundDetailRequest(refundDetailUrl: String) =
    object : ApiCompat<CouponRefundStateInfo>() {
        override fun getType(): Type {
            // The anonymous TypeToken subclass keeps the full TwantResponse<CouponRefundStateInfo>
            // type at runtime, which erasure would otherwise hide from Gson.
            return object : TypeToken<TwantResponse<CouponRefundStateInfo>>() {}.type
        }
    }
        .httpRequest(
            1, refundDetailUrl, null
        )
