/*
 * Value type for one post with its like count and author details, where every field may be null.
 */
package com.daldatix.lib_net.model

data class HomePostVo(
    val postId: Int?,
    val postLike: Int?,
    val title: String?,
    val coverImage: String?,
    val memberName: String?,
    val nickName: String?,
    val memberAvatar: String?,
    val content: String?,
)
