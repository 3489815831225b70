package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 申請退款頁的數據：要退款的訂單及可選的退款原因；Serializable，可整個放進 Bundle
 */
data class CouponRefundInfo(
    val orderInfo: CouponOrderDetailInfo?,
    val refundReasonList: List<CouponRefundReason>?
) : Serializable
