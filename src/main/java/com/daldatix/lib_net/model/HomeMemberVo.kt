/*
 * Value type for a member's id, names, avatars and mobile number, where every field may be null.
 */
package com.daldatix.lib_net.model

data class HomeMemberVo(
    val memberId: Int?,
    val memberName: String?,
    val avatar: String?, // 头像
    val nickName: String?,
    val memberAvatar: String?,
    val mobileAreaCode: String?,
    val mobile: String?,
)
