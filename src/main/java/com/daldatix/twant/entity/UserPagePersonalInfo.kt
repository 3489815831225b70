package com.daldatix.twant.entity

/**
 * 用户个人信息部分
 */
data class UserPagePersonalInfo(
    /**
     * 昵称
     */
    val nickname: String,
    /**
     * 头像
     */
    val avatar: String,
    /**
     * 签名
     */
    var memberSignature: String,
    /**
     * 背景图
     */
    val memberBackgroundApp: String,
    /**
     * 开放店铺状态
     */
    val openStoreState: Int,
    /**
     * 用户真实名称认证状态
     */
    val realNameAuth: Int

)
