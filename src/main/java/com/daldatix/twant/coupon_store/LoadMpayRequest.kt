/*
 * Sends paramsObj to the given URL through a one-off ApiCompat typed to MpayVo, with error tips
 * enabled, and returns httpRequest's result.
 */
package com.daldatix.twant.coupon_store

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.model.MpayVo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal fun loadMpayRequest(refundApplyUrl: String, paramsObj: EasyJSONObject) =
    object : ApiCompat<MpayVo>() {
        override fun getType(): Type {
            // The TypeToken subclass captures TwantResponse<MpayVo>, so both the response wrapper
            // and its MpayVo payload can be deserialized.
            return object : TypeToken<TwantResponse<MpayVo>>() {}.type
        }
    }
        .httpRequest(
            2, refundApplyUrl, paramsObj, showErrTip = true
        )
