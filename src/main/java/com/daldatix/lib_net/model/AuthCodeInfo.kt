package com.daldatix.lib_net.model

/**
 * 验证码信息
 */
data class AuthCodeInfo(
        // 有效时间
        val authCodeValidTime: Int?,
        // 重新发送等待时间
        val authCodeResendTime: Int?,
        // 已注册
        val isRegister: Int
)
