/*
 * Shows one coupon order, reloaded by its orderId argument each time the page appears. The
 * currCouponOrder observer binds the order, rebuilds the code rows and pushes the first item's
 * coupon into currCouponDetail, which CouponPartInfoView watches.
 */
package com.daldatix.twant.coupon_store

import android.widget.TextView
import androidx.lifecycle.LiveData
import com.daldatix.lib_net.model.CouponDetailVo
import com.daldatix.twant.R
import com.daldatix.twant.coupon_store.refund.ApplicationRefundFragment
import com.daldatix.twant.databinding.CouponOrderDetailFragmentBinding
import com.daldatix.twant.fragment.withArgs

/**
 * A bought coupon's order (my page tickets, the coupon orders): its coupon, codes, details (CouponPartInfoView) and
 * store; a paid order with a code not used or refunded offers the refund form, "buy again" the coupon.
 */
class CouponOrderDetailFragment : CouponStoreFragment<CouponOrderDetailFragmentBinding>(R.layout.coupon_order_detail_fragment) {
    override fun initData() {
        backButton(binding.title)
        binding.couponInformation.attachFragment(this)
        // The cast gives the view the nullable LiveData type its observable takes.
        @Suppress("UNCHECKED_CAST")
        binding.couponInformation.observable(viewModel.currCouponDetail as LiveData<CouponDetailVo?>)
        binding.btnBuyAgain.setOnClickListener {
            // Does nothing while the order, its first item or the goods id is null.
            viewModel.currCouponOrder.value?.itemList?.firstOrNull()?.goodsId?.let { start(CouponStoreDetailFragment.newInstance(it)) }
        }
    }

    /** Loaded each time it shows again, e.g. after a refund was asked for. */
    override fun onSupportVisible() {
        super.onSupportVisible()
        viewModel.loadCouponOrderDetail(requireArguments().getInt("orderId"))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.currCouponOrder.observe(this) { order ->
            binding.vo = order
            showCodes(binding.llCodeContainer, order)
            // showCodes runs before this check, so an order with no items still has its old code
            // rows cleared.
            val item = order.itemList?.firstOrNull() ?: return@observe
            item.coupon?.let { viewModel.currCouponDetail.value = it }
            // Added after showCodes emptied the container, so each update has at most one refund
            // link, placed below the codes. The item needs supportRefund true and at least one
            // visible code.
            if (item.supportRefund == true && item.extractCode.orEmpty().any { it.visible }) {
                binding.llCodeContainer.addView(TextView(context).apply {
                    setPadding(0, 8, 0, 8)
                    setTextColor(resources.getColor(R.color.tw_blue, null))
                    text = "申請退款"
                    setOnClickListener { start(ApplicationRefundFragment.newInstance(order.id, item.id)) }
                })
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId: Int) = CouponOrderDetailFragment().withArgs("orderId" to orderId)
    }
}
