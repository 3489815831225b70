/*
 * Holds one row of the coupon center list. itemViewType picks the row type from ITEM_TYPE_* and
 * dataType holds a DATA_TYPE_* code. Banner rows carry sliderList, and coupon rows fill the store
 * and price fields. memberIsReceive is the only var, so it can change on an existing instance
 * without building a new one.
 */
package com.daldatix.twant.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daldatix.lib_net.model.WebSliderItem

/**
 * 领券中心数据模型
 */
data class CouponCenterItem(
    val itemViewType: Int,
    val dataType: Int,
    val sliderList: List<WebSliderItem>?,
    val searchSn: String,
    var memberIsReceive: Int,
    val storeId: Int,
    val storeName: String,
    val couponPrice: Double,
    val storeFigureImage: String,
    val limitAmountText: String,
    val usableClientTypeText: String,
    val useGoodsRangeText: String
) : MultiItemEntity {
    /**
     * The multi-item adapter reads this value to choose the row layout, so it must be one of the
     * ITEM_TYPE_* constants.
     */
    override fun getItemType() = itemViewType

    companion object {
        // --------- itemType ---------

        // 轮播图
        const val ITEM_TYPE_BANNER = 1
        // 标题
        const val ITEM_TYPE_TITLE = 2
        /**
         * This is the third itemViewType value, after banner and title.
         */
        const val ITEM_TYPE_NORMAL = 3

        // --------- dataType ---------

        // 平台优惠券
        const val DATA_TYPE_PLATFORM_COUPON = 1
        // 店铺优惠券
        const val DATA_TYPE_STORE_COUPON = 2
        // 平台和店铺优惠券
        const val DATA_TYPE_ALL = 2

        const val DATA_TYPE_SELECTED = 1
    }
}
