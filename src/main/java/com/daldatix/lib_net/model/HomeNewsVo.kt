/*
 * Value type for one news item's link, text and cover, where every field may be null.
 */
package com.daldatix.lib_net.model

data class HomeNewsVo(
    val newsId: Int?,
    val url: String?,
    val title: String?,
    val cover: String?,
    val memberName: String?,
    val description: String?,
    val createTime: String?,
)
