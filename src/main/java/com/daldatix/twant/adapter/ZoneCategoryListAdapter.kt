package com.daldatix.twant.adapter

import com.daldatix.twant.entity.ShoppingZoneCategoryItem
import com.daldatix.twant.interfaces.SimpleCallback

/**
 * The category list of a zone's goods (the adapter that the im_goods_layout binding holds).
 */
class ZoneCategoryListAdapter(layoutResId: Int, data: List<ShoppingZoneCategoryItem>, simpleCallback: SimpleCallback) :
    ShoppingZoneCategoryListAdapter(layoutResId, data, simpleCallback)
