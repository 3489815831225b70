package com.daldatix.twant.entity

/**
- 门票相关：
cover（图）\title\subTitle
 *
 */

class UserPageTicket (
    val bought: Boolean,
    val orderId: Int,
    val cover: String,
    val title: String,
    val subTitle: String,
    val price: Double
)
