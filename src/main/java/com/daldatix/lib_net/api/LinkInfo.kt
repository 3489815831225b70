package com.daldatix.lib_net.api

import java.io.Serializable

/**
 * Data class to represent link info
 * 链接信息类
 */
data class LinkInfo(
    val linkType: String,
    val linkValue: Any?
) : Serializable
