package com.daldatix.twant.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.daldatix.lib_net.model.orders.OrdersGoodsVo
import com.daldatix.twant.R
import com.daldatix.twant.databinding.PopupCancelAfterVerficationListBinding
import com.daldatix.twant.kotlin.OrderGoodsVoListAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 取貨碼核銷：列出訂單ordersId中還可核銷的商品（ifoodmacauCount為其可核銷數量）
 */
class CancelAfterVerificationListPopup(
    context: Context,
    private val goodsList: MutableList<OrdersGoodsVo>,
    private val ordersId: Int
) : CenterPopupView(context) {
    /** 是否由商家（核銷的一方）打開 */
    var seller = false

    private val adapter = OrderGoodsVoListAdapter()

    override fun getImplLayoutId(): Int = R.layout.cancel_after_verification_list_popup

    override fun getMaxWidth(): Int = (XPopupUtils.getWindowWidth(context) * 0.9f).toInt()

    override fun getMaxHeight(): Int = (XPopupUtils.getWindowHeight(context) * 0.7f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_popup_title).text = if (seller) "核銷訂單商品" else "訂單商品"
        findViewById<View>(R.id.btn_dismiss).setOnClickListener { dismiss() }
        val binding = PopupCancelAfterVerficationListBinding.bind(findViewById(R.id.ll_verification_list))
        binding.rvVerificationList.layoutManager = LinearLayoutManager(context)
        binding.adapter = adapter
        binding.executePendingBindings()
        adapter.addAll(goodsList, true)
    }

    /** 第position項核銷後還可核銷finishCount件 */
    fun updateData(position: Int, finishCount: Int) {
        goodsList[position] = goodsList[position].copy(ifoodmacauCount = finishCount)
        adapter.addAll(goodsList, true)
    }
}
