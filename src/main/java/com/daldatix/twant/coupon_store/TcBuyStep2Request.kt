/*
 * Built like tcBuyStep1Request, with the same 2 and isUserApi arguments, but its reply is typed as
 * a nullable BuyStep2Vo; neither lambda calls the other.
 */
package com.daldatix.twant.coupon_store

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.model.BuyStep2Vo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

val tcBuyStep2Request = { path: String, paramsObj: EasyJSONObject ->
    object : ApiCompat<BuyStep2Vo?>() {
        override fun getType(): Type {
            return object : TypeToken<TwantResponse<BuyStep2Vo?>>() {}.type
        }
    }.httpRequest(2, path, paramsObj, isUserApi = true)
}
