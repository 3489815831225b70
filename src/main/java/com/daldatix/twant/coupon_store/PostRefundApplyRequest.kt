/*
 * Suspending refund submission on CouponStoreViewModel. It builds the apply URL from the view
 * model's base URL, wraps the parameter map as JSON and logs both. It then runs the request on the
 * IO dispatcher and returns its result.
 */
package com.daldatix.twant.coupon_store

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.model.CouponRefundStateInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import com.belnoren.lib_common.utils.SLog
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 退款
 */
internal suspend fun CouponStoreViewModel.postRefundApplyRequest(p: MutableMap<String, Any>) =
    run {
        val refundApplyUrl = "$finalBaseUrl/refund/apply"
        val paramsObj = EasyJSONObject(p)
        // Logging happens before the request, so the URL and body of each refund attempt appear
        // even if the request fails.
        SLog.info("path[%s], params[%s]", refundApplyUrl, paramsObj)

        // withContext suspends the caller until the request returns and keeps the call off the
        // caller's dispatcher; its value becomes the result of run.
        withContext(Dispatchers.IO) {
            object : ApiCompat<CouponRefundStateInfo>() {
                override fun getType(): Type {
                    return object : TypeToken<TwantResponse<CouponRefundStateInfo>>() {}.type
                }
            }
                .httpRequest(
                    2, refundApplyUrl, paramsObj, showErrTip = true
                )
        }
    }
