package com.daldatix.twant.coupon_store

import com.daldatix.lib_net.model.CouponItemVo
import com.daldatix.twant.R
import com.daldatix.twant.databinding.CouponOrderConfirmFragmentBinding
import com.daldatix.twant.databinding.CouponOrderConfirmItemBinding
import com.daldatix.twant.fragment.withArgs
import com.daldatix.twant.kotlin.adapter.DataBoundAdapter

/**
 * This string is the shared key under which the order ID is stored and read back, so both sides
 * must use the same name.
 */
private const val ORDER_ID = "orderId"

/**
 * Confirming a coupon order; the id of the coupon ordered is kept under ORDER_ID. Step 1 quotes its quantity and
 * total; buying makes the order (step 2) and pays it with MPay, whose answer opens the pay result.
 */
class CouponConfirmOrderFragment : CouponStoreFragment<CouponOrderConfirmFragmentBinding>(R.layout.coupon_order_confirm_fragment) {
    private val goodsId get() = requireArguments().getInt(ORDER_ID)
    private val num get() = viewModel.buyStep1Vo.value?.couponBaseList?.firstOrNull()?.num ?: 1

    private val adapter = object : DataBoundAdapter<CouponItemVo, CouponOrderConfirmItemBinding>() {
        override fun getLayoutId() = R.layout.coupon_order_confirm_item
        override fun initView(binding: CouponOrderConfirmItemBinding, item: CouponItemVo, realPosition: Int) {
            binding.vo = item
            binding.abQuantity.setMinValue(1)
            binding.abQuantity.setMaxValue(item.stock ?: 1)
            binding.abQuantity.setValue(item.num ?: 1)
            // a changed quantity is quoted again (the quote's own number, set above, is not)
            binding.abQuantity.setOnChangeListener { if (it != num) viewModel.buyStep1(goodsId, it) }
        }
    }

    override fun initData() {
        backButton(binding.title)
        binding.rvList.adapter = adapter
        binding.btnBuy.setOnClickListener { viewModel.buyStep2(goodsId, num) }
        viewModel.buyStep1(goodsId, 1)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.buyStep1Vo.observe(this) {
            binding.vo = it
            adapter.addAll(it.couponBaseList.orEmpty(), true)
        }
        viewModel.buyStep2Vo.observe(this) { viewModel.loadMpay(it.orderId ?: 0) }
        payWithMpay()
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId: Int) = CouponConfirmOrderFragment().withArgs(ORDER_ID to orderId)
    }
}
