package com.daldatix.twant.kotlin

import com.daldatix.lib_net.model.orders.OrdersGoodsVo
import com.daldatix.twant.R
import com.daldatix.twant.databinding.VerificationGoodsItemBinding
import com.daldatix.twant.kotlin.adapter.DataBoundAdapter

/**
 * 核銷彈窗中訂單的商品列表，每項一行 verification_goods_item
 */
class OrderGoodsVoListAdapter : DataBoundAdapter<OrdersGoodsVo, VerificationGoodsItemBinding>() {
    override fun getLayoutId() = R.layout.verification_goods_item

    override fun initView(binding: VerificationGoodsItemBinding, item: OrdersGoodsVo, realPosition: Int) {
        binding.vo = item
    }
}
