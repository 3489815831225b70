package com.daldatix.lib_net.model.login

import com.daldatix.lib_net.model.MemberVo

/**
 * 登錄（或綁定後登錄）成功返回的會員及令牌；error 在失敗時帶原因
 */
data class LoginInfo(
    val nickName: String?,
    val memberId: Int?,
    val imToken: String?,
    val memberName: String?,
    val memberVo: MemberVo?,
    val token: String?,
    val accessToken: String?,
    val loginStatus: String?,
    val wechat: String?,
    val avatar: String?,
    val facebook: String?,
    val avatarUrl: String?,
    val authToken: String?,
    val refreshToken: String?,
    val mobileIsBind: Int?,
    val mobileAreaCode: String?,
    val error: String?
)
