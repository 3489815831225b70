/*
 * Requests order details from the given URL with no body, using a one-off ApiCompat typed to
 * CouponOrderDetailInfo and mode argument 3.
 */
package com.daldatix.twant.coupon_store

import com.daldatix.lib_net.model.CouponOrderDetailInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 订单详情
 */
internal fun putCouponOrderDetailRequest(detailUrl: String) =
    object : ApiCompat<CouponOrderDetailInfo>() {
        override fun getType(): Type {
            // Gson needs this anonymous TypeToken to see the generic
            // TwantResponse<CouponOrderDetailInfo> type despite erasure.
            return object : TypeToken<TwantResponse<CouponOrderDetailInfo>>() {}.type
        }
    }
        .httpRequest(
            3, detailUrl, null
        )
