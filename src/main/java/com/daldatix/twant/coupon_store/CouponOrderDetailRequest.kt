/*
 * Requests the given path with no parameters and reads the reply as a TwantResponse of
 * CouponOrderDetailInfo; each call builds a new ApiCompat, so no state carries over.
 */
package com.daldatix.twant.coupon_store

import com.daldatix.lib_net.model.CouponOrderDetailInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

val couponOrderDetailRequest = { path: String ->
    object : ApiCompat<CouponOrderDetailInfo>() {
        override fun getType(): Type {
            return object : TypeToken<TwantResponse<CouponOrderDetailInfo>>() {}.type
        }
    }.httpRequest(1, path, null)
}
