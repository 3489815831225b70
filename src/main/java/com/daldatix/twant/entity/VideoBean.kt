/*
 * Holds one item's goods, price, promotion, coupon, like and comment values together with its
 * image paths, a share JSON object, danmaku items and participant items.
 */
package com.daldatix.twant.entity

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.twant.entity.order.DanmakuItem

import java.util.ArrayList

/**
 * The data-class equals and hashCode include the var fields, so changing a like count or coupon
 * flag changes the hash; copy() shares the same lists and JSON object rather than duplicating
 * them.
 */
data class VideoBean(
    val itemType: Int,
    val storeId: Int,
    val commonId: Int,
    val goodsId: Int,
    val goodsName: String,
    val goodsJingle: String,
    val goodsPrice: Double,
    val originalPrice: Double,
    var prizeType: Int,
    var couponId: Int,
    var couponAvailable: Boolean,
    var commentCount: Int,
    var goodsLike: Int,
    var isLike: Int,
    val promotionType: Int,
    val promotionTitle: String,
    val promotionEndTime: String,
    val path: String,
    val imageList: ArrayList<String>,
    val shareVo: EasyJSONObject,
    val danmakuItemList: ArrayList<DanmakuItem>,
    val participantList: ArrayList<DouyinParticipantItem>
) {
}
