/*
 * Fetches the activity list from the given path through a one-off ApiCompat, passing the caller's
 * EasyJSONObject params as given, with 1.
 */
package com.daldatix.twant.coupon_store

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.model.CouponInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 活动列表请求
 */
internal suspend fun getActivityListRequest(
    path: String,
    params: EasyJSONObject
) = object : ApiCompat<CouponInfo>() {
    // The anonymous TypeToken subclass keeps CouponInfo as the wrapper's type argument despite
    // erasure.
    override fun getType(): Type = object : TypeToken<TwantResponse<CouponInfo>>() {}.type
}.httpRequest(1, path, params)
