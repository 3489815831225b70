/*
 * Coupon items serve lists, order confirmation and refunds. num is a var, so a page can change the
 * chosen count on the same instance. getValidityString turns the validity fields into text.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 優惠券（團購券）項，用於列表、下單確認及退款頁；num 為購買或退款的張數
 */
data class CouponItemVo(
    val consumptionType: Int?,
    val cover: String?,
    val id: Int?,
    val originalPrice: Double?,
    val price: Double?,
    val sale: Int?,
    val stock: Int?,
    val subTitle: String?,
    val title: String?,
    val validityDay: Int?,
    val validityEndDate: String?,
    val validityStartDate: String?,
    val validityType: Int?,
    val item: OrderItem?,
    val pkg: List<Pkg>?,
    val status: Int?,
    var num: Int?
) : Serializable {
    /**
     * validityType 0 gives a day count, such as "7 天内有效"; type 1 joins the start and end dates
     * with "至"; any other type gives "".
     */
    fun getValidityString(): String {
        // Type 1 with start A and end B gives "A至B". A null validityType falls to the last branch
        // and gives "".
        return when (validityType) {
            0 -> "$validityDay 天内有效"
            1 -> validityStartDate + "至" + validityEndDate
            else -> ""
        }
    }
}
