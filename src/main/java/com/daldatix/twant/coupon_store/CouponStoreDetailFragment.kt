/*
 * Shows a coupon for sale by its goodsId argument. loadCouponDetail fills currCouponDetail, which
 * both the CouponPartInfoView and this page's observer read for the title and store. The buy
 * button passes the same goodsId to CouponConfirmOrderFragment.
 */
package com.daldatix.twant.coupon_store

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.daldatix.lib_net.model.CouponDetailVo
import com.daldatix.twant.R
import com.daldatix.twant.databinding.CouponStoreDetailFragmentBinding
import com.daldatix.twant.fragment.withArgs
import com.daldatix.twant.kotlin.bindVo
import com.daldatix.twant.login.Title
import com.daldatix.twant.view.coupon.CouponPartInfoView

/** A coupon on sale (links "coupon", "ticketInfo", my page tickets): its details (CouponPartInfoView), its store, and buying it. */
class CouponStoreDetailFragment : CouponStoreFragment<CouponStoreDetailFragmentBinding>(R.layout.coupon_store_detail_fragment) {
    override fun initData() {
        val goodsId = requireArguments().getInt("goodsId")
        val view = binding.root
        // Views here are looked up by id from the root instead of through binding fields.
        view.findViewById<Title>(R.id.title).setTitleText("券詳情")
        backButton(view.findViewById(R.id.title))
        view.findViewById<CouponPartInfoView>(R.id.coupon_information).apply {
            attachFragment(this@CouponStoreDetailFragment)
            // The cast gives the view the nullable LiveData type its observable takes.
            @Suppress("UNCHECKED_CAST")
            observable(viewModel.currCouponDetail as LiveData<CouponDetailVo?>)
        }
        // Works before the detail has loaded, since only goodsId is needed.
        view.findViewById<View>(R.id.btn_buy).setOnClickListener { start(CouponConfirmOrderFragment.newInstance(goodsId)) }
        viewModel.loadCouponDetail(goodsId)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.currCouponDetail.observe(this) {
            binding.root.findViewById<TextView>(R.id.tv_title).text = it.title
            // The store section is rebound from each new detail's store.
            bindVo(binding.root.findViewById(R.id.store_information), it.store)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(goodsId: Int) = CouponStoreDetailFragment().withArgs("goodsId" to goodsId)
    }
}
