/*
 * Read-only goods record holding two ids, a name and an image, compared by value.
 */
package com.daldatix.twant.entity

data class UserPageFavGoods(
        val commonId: Int,
        val goodsId: Int,
        val goodsName: String,
        val goodsImage: String
)
