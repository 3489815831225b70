package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 優惠券適用的門店
 */
data class Store(
    val name: String?,
    val contact: String?,
    val address: String?
) : Serializable
