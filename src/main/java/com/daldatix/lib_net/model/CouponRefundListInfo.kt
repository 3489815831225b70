/*
 * Holds one page of coupon refund records plus its paging details.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class CouponRefundListInfo(

    val list: List<CouponRefundStateInfo>?,

    val pageEntity: PageEntity
):Serializable
