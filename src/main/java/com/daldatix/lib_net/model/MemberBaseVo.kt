/*
 * Member profile data; only avatar, mobile and area code are nullable.
 */
package com.daldatix.lib_net.model

data class MemberBaseVo(val avatar: String?, val memberId: Int, val memberName: String, val mobile: String?, val mobileAreaCode: String?, val nickName: String)
