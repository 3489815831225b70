/*
 * Two nullable integer timings for a bind-mobile SMS auth code.
 */
package com.daldatix.lib_net.model

data class OAuthLoginBindMobileSmsCodeInfo(
    val authCodeValidTime: Int?,
    val authCodeResendTime: Int?
)
