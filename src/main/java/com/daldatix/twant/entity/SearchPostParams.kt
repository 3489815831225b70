package com.daldatix.twant.entity

import java.io.Serializable

/**
 * 搜索帖子的参数
 */
data class SearchPostParams(
    var page: Int = 1,
    var follow: Int? = 0,
    var category: String? = null,
    var sort: String? = null,
    var keyword: String? = null,
) : Serializable
