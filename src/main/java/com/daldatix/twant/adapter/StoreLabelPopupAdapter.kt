/*
 * Lists the categories it is given by name only, in a row layout that the caller supplies.
 */
package com.daldatix.twant.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.domain.goods.Category

/**
 * The categories (store labels) of one level in the store label popup, one name a row.
 */
class StoreLabelPopupAdapter(layoutResId: Int, data: List<Category>) :
    BaseQuickAdapter<Category, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: Category) {
        // The row layout must contain tv_category_name, and no other field of Category is shown.
        helper.setText(R.id.tv_category_name, item.categoryName)
    }
}
