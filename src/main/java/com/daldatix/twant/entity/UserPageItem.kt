/*
 * Describes one entry of the user center list, which a multi-type adapter can render by the view
 * type chosen at construction. Each instance carries a slot for every section's data, with lists
 * starting empty and nullable slots starting null. Nothing here links a slot to the type, so
 * whoever builds the item fills only the slot matching itemViewType and the adapter reads that
 * slot.
 */
package com.daldatix.twant.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 用户中心项目
 */
class UserPageItem(var itemViewType: Int) : MultiItemEntity {
    /**
     * These values key view types, so each must stay distinct; they are not declared in numeric
     * order (14 precedes 13), and 999 sits apart for the bottom padding row.
     */
    companion object {
        // 用户个人信息
        const val ITEM_TYPE_PERSONAL_INFO = 1
        // 订单
        const val ITEM_TYPE_ORDER = 2
        // 代金券
        const val ITEM_TYPE_TICKET = 3
        // 优惠券
        const val ITEM_TYPE_COUPON = 4
        // 拼团
        const val ITEM_TYPE_GROUP = 5
        // 砍价
        const val ITEM_TYPE_BARGAIN = 6
        // 收藏的店铺
        const val ITEM_TYPE_FAV_STORE = 7
        // 收藏的商品
        const val ITEM_TYPE_FAV_GOODS = 8
        // 分享的商品
        const val ITEM_TYPE_GOODS_SHARE = 9
        // 猜你喜欢与智能商品推荐
        const val ITEM_TYPE_POSITION_RECOMMENDATION = 10
        // 常用联系人
        const val ITEM_TYPE_RECENT_CONTACT = 11
        // 曾经买过的店铺的tab
        const val ITEM_TYPE_GOODS_STORE_TAB = 12
        // 邀请奖励
        const val ITEM_TYPE_INVITATION_REWARD = 14
        // 商品
        const val ITEM_TYPE_GOODS_PAIR = 13
        // 底部空出一片区域
        const val ITEM_TYPE_BOTTOM_PADDING = 999
    }

    /**
     * Reads the mutable itemViewType on each call, so reassigning it changes the type reported
     * afterwards.
     */
    override fun getItemType(): Int {
        return itemViewType
    }

    // 用户个人信息
    var userPagePersonalInfo: UserPagePersonalInfo? = null

    // 订单
    var userPageOrder: UserPageOrder? = null

    // 代金券
    val userPageTicket: MutableList<UserPageTicket> = mutableListOf()

    // 优惠券
    val userPageCoupon: MutableList<UserPageCoupon> = mutableListOf()

    // 拼团
    var userPageGroupWrapper: UserPageGroupWrapper? = null

    // 砍价
    val userPageBargain: MutableList<UserPageBargain> = mutableListOf()

    // 收藏的店铺
    val userPageFavStore: MutableList<UserPageFavStore> = mutableListOf()

    // 收藏的商品
    val userPageFavGoods: MutableList<UserPageFavGoods> = mutableListOf()
    // 分享的商品
    val userPageGoodsShare: MutableList<UserPageGoodsShare> = mutableListOf()
    // 猜你喜欢
    val userPagePositionRecommendation: MutableList<UserPagePositionRecommendation> = mutableListOf()

    // 常用联系人
    val userPageRecentContact: MutableList<UserPageRecentContact> = mutableListOf()

    // 曾经买过的商品
    var userPageGoodsPair: UserPageGoodsPair? = null
    // 是否营销会员
    var isMarketingMember: Int = 0

}
