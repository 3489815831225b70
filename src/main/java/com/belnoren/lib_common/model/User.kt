package com.belnoren.lib_common.model

/** A member as the login history shows it. */
data class User(var nickname: String? = null, var avatar: String? = null)
