/*
 * Holds one participant's member id, names, avatar and phone number with its area code, plus an
 * optional operation.
 */
package com.daldatix.twant.entity

data class DouyinParticipantItem(
    val memberId: Int,
    val memberName: String,
    val avatar: String,
    val nickName: String,
    val mobileAreaCode: String,
    val mobile: String,
    val operation: String = "",
)
