/*
 * Pairs a nullable StoreInfo with the view type that the multi-type adapter reads through
 * getItemType.
 */
package com.daldatix.twant.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ShoppingZoneStoreItem(val itemViewType: Int, val storeInfo: StoreInfo?): MultiItemEntity {
    override fun getItemType(): Int
        = itemViewType
}
