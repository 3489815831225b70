/*
 * Immutable, Serializable value holding one member's profile fields, including two integer flags
 * and a store id.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class RandomMemberVo(
    val memberName: String,
    val avatar: String,
    val isFriend: Int,
    val isSeller: Int,
    val nickName: String,
    val storeId: Int
) : Serializable
