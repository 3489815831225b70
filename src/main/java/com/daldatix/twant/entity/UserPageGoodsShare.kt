/*
 * Read-only share record holding commonId, a name, an image name and three Double amounts,
 * compared by value.
 */
package com.daldatix.twant.entity

data class UserPageGoodsShare(
        val commonId: Int,
        val goodsName: String,
        val imageName: String,
        val batchPrice2: Double,
        val commissionAmount: Double,
        val commissionLevel1: Double)
