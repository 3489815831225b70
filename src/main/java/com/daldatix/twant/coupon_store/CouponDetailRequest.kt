/*
 * Sends a request to the given path, with no parameters, and reads the reply as a TwantResponse of
 * CouponDetailVo.
 */
package com.daldatix.twant.coupon_store

import com.daldatix.lib_net.model.CouponDetailVo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

val couponDetailRequest = { path: String ->
    object : ApiCompat<CouponDetailVo>() {
        override fun getType(): Type {
            // The anonymous subclass keeps the generic type past erasure for Gson.
            return object : TypeToken<TwantResponse<CouponDetailVo>>() {}.type
        }
    }.httpRequest(1, path, null)
}
