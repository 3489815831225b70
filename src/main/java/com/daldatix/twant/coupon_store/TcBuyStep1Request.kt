/*
 * Sends paramsObj to the path, passing 2 rather than the 1 used by the list and detail requests,
 * and sets isUserApi.
 */
package com.daldatix.twant.coupon_store

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.model.BuyStep1Vo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

val tcBuyStep1Request = { path: String, paramsObj: EasyJSONObject ->
    object : ApiCompat<BuyStep1Vo?>() {
        override fun getType(): Type {
            // The nullable BuyStep1Vo lets the wrapped data be absent without a parse failure.
            return object : TypeToken<TwantResponse<BuyStep1Vo?>>() {}.type
        }
    }.httpRequest(2, path, paramsObj, isUserApi = true)
}
