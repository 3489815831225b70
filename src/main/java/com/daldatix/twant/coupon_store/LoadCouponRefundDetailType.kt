/*
 * A reusable named token that gives Gson the full TwantResponse<CouponRefundStateInfo> type at
 * runtime.
 */
package com.daldatix.twant.coupon_store

import com.daldatix.lib_net.model.CouponRefundStateInfo
import com.daldatix.lib_net.net.TwantResponse
import com.google.gson.reflect.TypeToken

class LoadCouponRefundDetailType : TypeToken<TwantResponse<CouponRefundStateInfo>>()
