/*
 * Compile-time integer ids, one for each scene that can trigger a marketing event, numbered 1 to
 * 31 with no gaps or repeats.
 */
package com.daldatix.twant.constant

/**
 * 场景营销活动ID
 */
object SceneMarketingEventId {
    const val SPLASH = 1 // 跳转到闪屏播放一个吐丝动画

    const val APP_GUIDE = 2 // 当访问＂新功能指引＂时，跳转到闪屏播放一个吐丝动画

    /**
     * LOGIN (3) and LOGIN_SUCCESS (21) are separate ids, so a check for one does not match the
     * other.
     */
    const val LOGIN = 3 // 当成功登录后(不限于手机，邮箱, 微信登录)，跳转到闪屏播放一个吐丝动画

    const val APP_HOME = 4 // 当访问＂聚屏首页＂时，跳转到闪屏播放一个吐丝动画

    const val SHOPPING_ZONE = 5 // 当访问＂购物专场＂时，跳转到闪屏播放一个吐丝动画

    const val STORE_SEARCH_RESULT = 6 // 当访问＂商圈搜索结果＂时，跳转到闪屏播放一个吐丝动画

    const val GOODS_SEARCH_RESULT = 7 // 当访问＂商品搜索结果＂时，跳转到闪屏播放一个吐丝动画

    const val STORE_HOME = 8 // 当访问＂店铺首页＂时，跳转到闪屏播放一个吐丝动画

    const val GOODS_DETAIL = 9 // 当访问＂商品详情＂时，跳转到闪屏播放一个吐丝动画

    const val PAYMENT = 10 // 当访问＂支付方式＂时，跳转到闪屏播放一个吐丝动画

    const val PAYMENT_FEEDBACK = 11 // 当访问＂付款后反馈＂时，跳转到闪屏播放一个吐丝动画

    /**
     * WANT_POST (12) is for visiting the post page; publishing a post has its own id,
     * WANT_POST_PUBLISH (29).
     */
    const val WANT_POST = 12 // 当访问＂话题发布＂时，跳转到闪屏播放一个吐丝动画

    const val CART = 13 // 当访问＂购物车＂时，跳转到闪屏播放一个吐丝动画

    const val SECOND_KILL = 14 // 当访问＂限时秒杀＂时，跳转到闪屏播放一个吐丝动画

    const val GROUP_BUY = 15 // 当访问＂限时团购＂时，跳转到闪屏播放一个吐丝动画

    const val BARGAIN = 16 // 当访问＂限时砍价＂时，跳转到闪屏播放一个吐丝动画

    const val COUPON_CENTER = 17 // 当访问＂领取优惠券＂时，跳转到闪屏播放一个吐丝动画

    const val USER_HOME = 18 // 当访问＂会员中心＂时，跳转到闪屏播放一个吐丝动画

    const val CHANGE_AVATAR = 19 // 当访问＂头像设置＂时，跳转到闪屏播放一个吐丝动画

    const val EDIT_NICKNAME = 20 // 当访问＂昵称设置＂时，跳转到闪屏播放一个吐丝动画

    const val LOGIN_SUCCESS = 21 // ＂登录成功＂时，跳转到闪屏播放一个吐丝动画

    const val LOGIN_FAIL = 22 // ＂登录失败＂时，跳转到闪屏播放一个吐丝动画

    /**
     * From here through 30, the ids mark outcomes or submitted actions rather than page visits.
     */
    const val REGISTER_SUCCESS = 23 // 注册成功时跳转、注册成功后选择身份时跳转

    const val REGISTER_FAIL = 24 // 注册失败时跳转

    const val CONFIRM_RECEIVE = 25 // 确认收货时跳转

    const val ORDER_COMMENT = 26 // 评价时跳转

    const val PAY_SUCCESS = 27 // 支付成功

    const val PAY_FAIL = 28 // 支付失败

    const val WANT_POST_PUBLISH = 29 // 话题发布

    const val DISCOUNT_REPORT_PUBLISH = 30 // 提交报单信息

    /**
     * WANT_DISCOUNT_HOME comes after the outcome ids, although, like ids 4 to 20, it marks a page
     * visit.
     */
    const val WANT_DISCOUNT_HOME = 31 // ◆当访问＂抖优惠＂时，跳转到闪屏播放一个吐丝动画

}
