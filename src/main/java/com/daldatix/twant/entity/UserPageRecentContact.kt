/*
 * Immutable record of a recent contact's name, nickname and avatar string.
 */
package com.daldatix.twant.entity

data class UserPageRecentContact(
    val memberName: String,
    val nickname: String,
    val avatar: String
)
