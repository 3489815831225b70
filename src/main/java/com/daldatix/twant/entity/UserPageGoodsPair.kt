/*
 * Wraps one GoodsSearchItemPair, so equality and hashing rest on that object's own equals and
 * hashCode.
 */
package com.daldatix.twant.entity

data class UserPageGoodsPair(
        val goodsSearchItemPair: GoodsSearchItemPair
)
