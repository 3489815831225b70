/*
 * Binds each ZoneItem to its layout through data binding, and its button opens
 * ShoppingZoneFragment for that item's zoneId. The layout and header ids come from the
 * constructor.
 */
package com.daldatix.twant.kotlin

import com.daldatix.twant.databinding.LayoutZoneItemBinding
import com.daldatix.twant.fragment.ShoppingZoneFragment
import com.daldatix.twant.kotlin.adapter.DataBoundAdapter
import com.daldatix.twant.util.Util

class ZoneAdapter(private val layoutId: Int, private val headId: Int) :
    DataBoundAdapter<ZoneItem, LayoutZoneItemBinding>() {
    override fun getLayoutId() = layoutId
    override fun getHeadId() = headId
    override fun initView(binding: LayoutZoneItemBinding, item: ZoneItem, realPosition: Int) {
        binding.vo = item
        binding.btnGoZone.setOnClickListener {
            // Each click builds a new fragment for the bound item's zoneId.
            Util.startFragment(ShoppingZoneFragment.newInstance(item.zoneId))
        }
    }
}
