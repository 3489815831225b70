package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 套餐內的一項，例如 title "米飯"、unit "1碗"、price 12.5
 */
data class ChildItem(
    val title: String,
    val unit: String,
    val price: Double
) : Serializable
