/*
 * The coupon detail data comes with helpers that turn its coded fields into display text for
 * validity, buy and user limits, parking and Wi-Fi.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 優惠券詳情：有效期、使用時間、限購、限用人數、限付張數、停車、WiFi、說明、門店及套餐內容
 */
data class CouponDetailVo(
    val id: Int?,
    val title: String?,
    // 1 為混合套餐，顯示套餐內容
    val consumptionType: Int?,
    val validityType: Int?,
    val validityDay: Int?,
    val validityStartDate: String?,
    val validityEndDate: String?,
    val useTimeText: String?,
    val limitBuy: Boolean,
    val limitBuyNum: Int,
    val limitUsePeople: Boolean,
    val limitUsePeopleNum: Int,
    val limitPay: Boolean,
    val limitPayNum: Int,
    // 0 無停車位，1 免費停車，2 收費停車
    val parkingType: Int?,
    val freeWifi: Boolean?,
    val des: String?,
    val store: Store?,
    val pkgList: List<Pkg>
) : Serializable {
    /**
     * Same rule as OrderItem: type 0 gives "N 天内有效", type 1 "start至end", others "".
     */
    fun getValidityString(): String {
        return when (validityType) {
            // Type 0 counts days, so validityDay 7 gives "7 天内有效".
            0 -> "$validityDay 天内有效"
            // Type 1 joins the start and end date strings with 至.
            1 -> validityStartDate + "至" + validityEndDate
            else -> ""
        }
    }

    /**
     * Like the limit-pay text in the layout: the number when limited, "無限制" otherwise.
     */
    fun getLimitBuyString(): String {
        // The number shows only when the limit is on. true with 2 gives "2"; false gives 無限制
        // whatever the number.
        return if (limitBuy) limitBuyNum.toString() else "無限制"
    }

    fun getLimitUsePeopleString(): String {
        // Same rule as getLimitBuyString, for the number of people.
        return if (limitUsePeople) limitUsePeopleNum.toString() else "無限制"
    }

    fun getParkingTypeString(): String {
        // A null or unknown parkingType gives "".
        return when (parkingType) {
            0 -> "無停車位"
            1 -> "免費停車"
            2 -> "收費停車"
            else -> ""
        }
    }

    fun getFreeWifiString(): String {
        // A null freeWifi counts as no Wi-Fi.
        return if (freeWifi == true) "有" else "無"
    }
}
