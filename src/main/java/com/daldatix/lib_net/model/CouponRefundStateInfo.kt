/*
 * Describes one coupon refund request with its store and platform review fields. It also derives a
 * status label and a coupon item view from the stored data.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class CouponRefundStateInfo(

    val auditStep: Int,

    val codeList: String,

    val id: Int,

    val orderItem: OrderItem?,

    val orderItemId: Int,

    val orderSn: String,

    val platformAuditStatus: Int?,

    val platformAuditTime: String?,

    val platformAuditUserId: Int?,

    val platformAuditUserName: String?,

    val platformDes: String?,

    val platformRefuseDes: String?,

    val refundAmount: Double?,

    val refundDes: String,

    val refundItemNum: Int,

    val refundPicList: List<String>?,

    val refundReason: String,

    val refundSn: String,

    val refundStatus: Int?,

    val refundTime: String?,

    val storeAuditStatus: Int?,

    val storeAuditTime: String,

    val storeAuditUserId: Any,

    val storeAuditUserName: Any,

    val storeDes: String?,

    val storeId: Int,

    val storeRefuseDes: Any,

    val userId: Int,

    val userName: String
):Serializable{

    /**
     * Maps refundStatus codes 0 to 3 to fixed labels. A null code stays null, and any other code
     * gives an empty string; for example, 7 yields an empty label.
     */
    val refundStatusText: String?
        get() {
            return when (refundStatus) {
                null -> null
                0 -> "退款中"
                1 -> "退款完成"
                2 -> "退款失敗"
                3 -> "取消"
                else -> ""
            }
        }

    // Returns the order's coupon item with its count set to the refunded quantity
    fun getCouponItem(): CouponItemVo? {
        val couponItemVo = orderItem?.couponItemVo
        if (couponItemVo != null) {
            // Sets num on the same object that orderItem holds, so the order's item also shows the
            // refunded count afterwards.
            couponItemVo.num = refundItemNum
            return couponItemVo
        }
        return null
    }
}
