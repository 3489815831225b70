package com.daldatix.lib_net.model

/**
 * 優惠券訂單列表的一頁；空頁時 list 可為 null
 */
data class CouponOrdersListInfo(
    val list: List<CouponOrderBase>?,
    val pageEntity: PageEntity
)
