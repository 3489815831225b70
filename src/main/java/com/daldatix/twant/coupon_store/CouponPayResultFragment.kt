/*
 * Shows a coupon payment's outcome: the success flag from the arguments sets the layout's state.
 * The order loaded by orderId is bound, with its codes, when currCouponOrder emits.
 */
package com.daldatix.twant.coupon_store

import com.daldatix.twant.R
import com.daldatix.twant.databinding.CouponPayResultFragmentBinding
import com.daldatix.twant.fragment.MainFragment
import com.daldatix.twant.fragment.withArgs

/** The result of paying a coupon order (success or not, as the payment answered): the order's coupon, its price and codes. */
class CouponPayResultFragment : CouponStoreFragment<CouponPayResultFragmentBinding>(R.layout.coupon_pay_result_fragment) {
    override fun initData() {
        val orderId = requireArguments().getInt("orderId")
        backButton(binding.title)
        binding.success = requireArguments().getBoolean("success")
        binding.btnGotoOrder.setOnClickListener { start(CouponOrderDetailFragment.newInstance(orderId)) }
        // false keeps MainFragment itself and pops only the pages above it.
        binding.btnGotoHome.setOnClickListener { popTo(MainFragment::class.java, false) }
        // Loaded once in initData, unlike the order detail page, which reloads on every show.
        viewModel.loadCouponOrderDetail(orderId)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.currCouponOrder.observe(this) {
            binding.vo = it
            showCodes(binding.llCodeContainer, it)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId: Int, success: Boolean) = CouponPayResultFragment().withArgs("orderId" to orderId, "success" to success)
    }
}
