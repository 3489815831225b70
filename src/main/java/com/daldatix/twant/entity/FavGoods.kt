/*
 * Holds one row of a favourite-goods list for a multi-type adapter, which picks each row's layout
 * from getItemType.
 */
package com.daldatix.twant.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FavGoods(
    val itemViewType: Int, val commonId: Int,
    val goodsId: Int,
    val goodsName: String,
    val goodsImage: String,
    val goodsPrice: Double,
    val buyCount: Int
) : MultiItemEntity {
    override fun getItemType(): Int
        = itemViewType

    /**
     * These are the values for itemViewType. A title row must still pass every goods field.
     */
    companion object {
        const val ITEM_TYPE_FAV_GOODS = 1
        const val ITEM_TYPE_RECOMMENDATION_TITLE = 2
        const val ITEM_TYPE_RECOMMENDATION_GOODS = 3
    }
}
