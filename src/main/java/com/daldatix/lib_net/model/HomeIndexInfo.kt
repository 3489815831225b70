package com.daldatix.lib_net.model

/**
 * /app/home/index 返回的首頁數據：運營位、彈窗廣告、各項計數及輪播圖
 */
data class HomeIndexInfo(
    val appIndexNavigationImage: String?,
    val appIndexNavigationLinkType: String?,
    val appIndexNavigationLinkValue: String?,
    val appPopupAdImage: String?,
    val appPopupAdLinkType: String?,
    val appPopupAdLinkValue: String?,
    val enableAppIndexNavigation: Int,
    val enableAppPopupAd: Int,
    val enableEveryTimeAppPopupAd: Int,
    val goodsCommonCount: Int,
    val imSessionCount: Int,
    val memberCount: Int,
    val storeCount: Int,
    val wantPostCount: Int,
    val webSliderItem: List<WebSliderItem>
)
