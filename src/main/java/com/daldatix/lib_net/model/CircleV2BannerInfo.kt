package com.daldatix.lib_net.model

/**
 * 想要圈頂部的輪播圖
 */
data class CircleV2BannerInfo(
    val bannerList: List<WebSliderItem>
)
