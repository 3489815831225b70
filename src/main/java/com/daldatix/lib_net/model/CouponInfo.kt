package com.daldatix.lib_net.model

/**
 * 優惠券活動列表的一頁
 */
data class CouponInfo(
    val list: List<CouponDetailVo>?,
    val pageEntity: PageEntity?
)
