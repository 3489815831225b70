/*
 * Read-only coupon record holding ids, activity texts, an isEmpty flag and a Double couponPrice,
 * compared field by field.
 */
package com.daldatix.twant.entity

data class UserPageCoupon(
        val isEmpty: Boolean,
        val couponType: Int,
        val storeId: Int,
        val couponId: Int,
        val activityId: Int,
        val activityName: String,
        val limitAmountText: String,
        val couponPrice: Double
)
