/*
 * Pairs group-buy and seckill lists for the user center's group section.
 */
package com.daldatix.twant.entity

data class UserPageGroupWrapper (
    val groupList: List<UserPageGroup>,
    val secKillList: List<UserPageSecKill>
)
