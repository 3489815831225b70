package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 分類導航項：點擊後按 categoryId 搜索商品
 */
data class CategoryNavVo(
    val categoryId: Int,
    val categoryName: String?,
    val appImageUrl: String?
) : Serializable
