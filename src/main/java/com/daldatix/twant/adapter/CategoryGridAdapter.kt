/*
 * Adapts a list of CategoryNavVo items to a data-bound grid cell. Each cell gets its item as the
 * binding's vo, and tapping the cell opens a goods search filtered by that item's category id.
 */
package com.daldatix.twant.adapter

import com.daldatix.lib_net.model.CategoryNavVo
import com.daldatix.twant.R
import com.daldatix.twant.databinding.SimpleGoodDisplayItemBinding
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.kotlin.adapter.DataBoundAdapter
import com.daldatix.twant.util.Util
import cn.snailpad.easyjson.EasyJSONObject

/**
 * 分类网格控件的适配器
 */
class CategoryGridAdapter : DataBoundAdapter<CategoryNavVo, SimpleGoodDisplayItemBinding>() {

    /**
     * Layout handed to DataBoundAdapter for each cell's binding.
     */
    override fun getLayoutId(): Int {
        return R.layout.simple_good_display_item
    }

    /**
     * realPosition is not used; the cell depends only on its item.
     */
    override fun initView(binding: SimpleGoodDisplayItemBinding, item: CategoryNavVo, realPosition: Int) {
        binding.vo = item
        // The search parameter is a JSON object whose category id is a string, so categoryId 12
        // gives {"cat":"12"} with search type "GOODS".
        binding.root.setOnClickListener { _ ->
            Util.startFragment(SearchResultFragment.newInstance(SearchType.GOODS.name, EasyJSONObject.generate("cat", item.categoryId.toString()).toString()))
        }
    }

}
