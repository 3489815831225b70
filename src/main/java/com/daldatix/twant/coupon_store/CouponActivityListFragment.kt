/*
 * Coupon activity list: the view model loads page 1, and its couponStoreList feeds an adapter
 * showing each coupon's title and validity. A tap opens that coupon's CouponStoreDetailFragment.
 */
package com.daldatix.twant.coupon_store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnoren.lib_common.base.ViewModelFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.lib_net.model.CouponDetailVo
import com.daldatix.twant.R
import com.daldatix.twant.databinding.ShopCouponStoreListFragmentBinding
import com.daldatix.twant.fragment.TitledFragment

/** The coupon activities (link "couponList"): the coupons on sale, each opening its detail. */
class CouponActivityListFragment : TitledFragment("Coupon activities") {
    override fun content(inflater: LayoutInflater, parent: ViewGroup): View {
        val viewModel = ViewModelFactory.createViewModel(this, CouponStoreViewModel::class.java)
        val adapter = object : BaseQuickAdapter<CouponDetailVo, BaseViewHolder>(R.layout.coupon_store_item) {
            override fun convert(helper: BaseViewHolder, item: CouponDetailVo) {
                helper.setText(R.id.tv_title, item.title).setText(R.id.tv_validity, item.getValidityString())
            }
        }
        // A coupon with a null id opens the detail page with id 0.
        adapter.setOnItemClickListener { _, _, position -> start(CouponStoreDetailFragment.newInstance(adapter.data[position].id ?: 0)) }
        // Each emission replaces the adapter's whole data with a mutable copy of the list.
        viewModel.couponStoreList.observe(this) { adapter.setNewData(it.toMutableList()) }
        viewModel.loadActivityList(1)
        val binding = ShopCouponStoreListFragmentBinding.inflate(inflater, parent, false)
        // The adapter goes on the RecyclerView inside the list view's own binding, not on a field
        // of this binding.
        binding.listView.mBinding.rvList.adapter = adapter
        return binding.root
    }
}
