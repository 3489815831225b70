/*
 * Holds one row of a favourite-store list. getItemType returns the constructor's itemViewType so
 * the multi-type adapter can choose a layout.
 */
package com.daldatix.twant.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FavStore(val itemViewType: Int, val storeId: Int, val storeName: String, val storeAvatar: String,
                    val className: String, val buyCount: Int, val storeFigureImage: String): MultiItemEntity {
    override fun getItemType(): Int
        = itemViewType

    companion object {
        const val ITEM_TYPE_FAV_STORE = 1
    }
}
