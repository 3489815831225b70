/*
 * Deletes a coupon order at the given path through a one-off ApiCompat, passing 4 and no
 * parameters.
 */
package com.daldatix.twant.coupon_store

import com.daldatix.lib_net.model.CommonInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 删除订单请求
 */
internal suspend fun deleteCouponOrderDetailRequest(
    path: String
) = object : ApiCompat<CommonInfo>() {
    // The full generic type, kept by the anonymous TypeToken, describes the CommonInfo response.
    override fun getType(): Type = object : TypeToken<TwantResponse<CommonInfo>>() {}.type
}.httpRequest(4, path, null)
