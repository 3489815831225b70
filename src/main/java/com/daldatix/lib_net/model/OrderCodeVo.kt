/*
 * Serializable order code whose integer status and refundStatus are matched against companion
 * constants to derive visibility flags and a display label.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class OrderCodeVo(
    val code: String?,
    val used: Boolean?,
    val useTime: String?,
    val clerkName: String?,
    val status: Int?,
    var selected:Boolean = false,
    var refundId: Int?,
    var refundStatus: Int?
    )
:Serializable{
    /**
     * True only for status 0, 1 or 3 with refundStatus 0; for example, status 1 with refundStatus
     * 1 gives false.
     */
    val visible: Boolean get() {
        if(status == WAIT_USE || status == USE_ABLE || status == COUPON_EXPIRED){
            return refundStatus == NO_REFUND
        }
        return false
    }
    /**
     * True only when status is 2 or 3 and refundStatus is 0; a null status gives false.
     */
    fun getStatusVisible(): Boolean{
        if(status == IDLE_REFUND || status == COUPON_EXPIRED){
            return refundStatus == NO_REFUND
        }
        return false
    }
    /**
     * A null or unmatched status, such as 4, yields an empty string.
     */
    fun getStatusString(): String{
        var statusStr: String = ""
        status?.let{
          when(it){
              USE_ABLE -> statusStr = "可使用"
              WAIT_USE -> statusStr = "未到使用時間"
              IDLE_USED -> statusStr = "已使用"
              COUPON_EXPIRED -> statusStr = "已過期"
          }
        }
        return statusStr
    }
    companion object {
        const val USE_ABLE:Int = 0  //可使用
        const val WAIT_USE:Int = 1 //未到使用時間
        const val IDLE_USED:Int = 2 //已使用
        const val COUPON_EXPIRED:Int = 3 //已過期

        const val NO_REFUND:Int = 0 //未申請退款
        const val ON_REFUND:Int = 1 //退款中
        const val IDLE_REFUND:Int = 2 //已退款
    }
}
