/*
 * Read-only bargain record holding four Int ids, an image, paymentState, bargainTimes and two
 * Double prices, compared by value.
 */
package com.daldatix.twant.entity

data class UserPageBargain(
        val bargainId: Int,
        val openId: Int,
        val commonId: Int,
        val goodsId: Int,
        val goodsImage: String,
        val paymentState: Int,
        val bargainTimes: Int,
        val wechatPrice0: Double,
        val bottomPrice: Double
)
