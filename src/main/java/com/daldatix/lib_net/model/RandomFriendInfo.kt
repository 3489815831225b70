/*
 * Wraps a non-null list of RandomMemberVo and implements java.io.Serializable.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class RandomFriendInfo(
        val randomMemberList: List<RandomMemberVo>
) : Serializable
