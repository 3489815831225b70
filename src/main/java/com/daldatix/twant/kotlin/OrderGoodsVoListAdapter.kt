/*
 * Binds one OrdersGoodsVo per row and reports each button tap through onVerify.
 */
package com.daldatix.twant.kotlin

import com.daldatix.lib_net.model.orders.OrdersGoodsVo
import com.daldatix.twant.R
import com.daldatix.twant.databinding.VerificationGoodsItemBinding
import com.daldatix.twant.kotlin.adapter.DataBoundAdapter

/**
 * 核銷彈窗中訂單的商品列表，每項一行 verification_goods_item：核銷數量（1到還可核銷的數量）和核銷按鈕（onVerify）
 */
class OrderGoodsVoListAdapter : DataBoundAdapter<OrdersGoodsVo, VerificationGoodsItemBinding>() {
    /** 第position項核銷count件 */
    var onVerify: ((position: Int, count: Int) -> Unit)? = null

    override fun getLayoutId() = R.layout.verification_goods_item

    override fun initView(binding: VerificationGoodsItemBinding, item: OrdersGoodsVo, realPosition: Int) {
        binding.vo = item
        binding.abQuantity.minValue = 1
        // The picker runs from 1 to ifoodmacauCount, for example 1 to 3 when that count is 3.
        binding.abQuantity.maxValue = item.ifoodmacauCount
        // Reset on every bind, so a recycled row does not keep another item's count.
        binding.abQuantity.value = 1
        // Reads the picker when tapped; while onVerify is null, a tap does nothing.
        binding.btnCancelAfterVerification.setOnClickListener { onVerify?.invoke(realPosition, binding.abQuantity.value) }
    }
}
