/*
 * Holds one refund reason option; selected starts false and can change.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class CouponRefundReason(
    val id :Int?,
    val reason:String?,
    var selected:Boolean = false
):Serializable
