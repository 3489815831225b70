package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 會員資料；登錄返回的 memberVo 逐項填入，所以都有默認值（可無參構造）
 */
data class MemberVo(
    var avatar: String? = null,
    var mobileAreaCode: String? = null,
    var mobile: String? = null,
    var mobileEncrypt: String? = null,
    var memberSex: Int = 0,
    var memberSignature: String? = null,
    var memberBio: String? = null
) : Serializable
