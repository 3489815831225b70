package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 輪播圖項：圖片及點擊後的鏈接（linkType/linkValue，交給 handleBannerClickLink）
 */
data class WebSliderItem(
    val image: String?,
    val linkType: String?,
    val linkValue: String?,
    val title: String? = null,
    val content: String? = null,
    val sort: Int? = null,
    val endTime: String? = null
) : Serializable
