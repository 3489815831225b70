/*
 * Pairs nullable goods data with a view type, so one adapter list can mix row layouts.
 */
package com.daldatix.twant.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ShoppingZoneGoodsItem(val itemViewType: Int, val goodsInfo: GoodsInfo?): MultiItemEntity {
    override fun getItemType(): Int
        = itemViewType
}
