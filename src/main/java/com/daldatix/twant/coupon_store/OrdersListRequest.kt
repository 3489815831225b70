/*
 * Sends the caller's params to the given path and reads the reply as a TwantResponse of
 * CouponOrdersListInfo.
 */
package com.daldatix.twant.coupon_store

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.model.CouponOrdersListInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

val ordersListRequest = { path: String, params: EasyJSONObject ->
    object : ApiCompat<CouponOrdersListInfo>() {
        override fun getType(): Type {
            // Gson needs the wrapped type, not just CouponOrdersListInfo, because the reply is an
            // envelope.
            return object : TypeToken<TwantResponse<CouponOrdersListInfo>>() {}.type
        }
    }.httpRequest(1, path, params)
}
