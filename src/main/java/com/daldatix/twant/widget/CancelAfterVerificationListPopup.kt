/*
 * Centered popup listing an order's goods so each can be verified by count. onCreate binds the
 * list and gives the adapter the verify callback. verify posts the order id, goods id and count,
 * and on success opens a VerificationResultPopup that is handed this popup, so it can call
 * updateData. seller must be set before showing, because the title is picked once in onCreate.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.lib_net.model.orders.OrdersGoodsVo
import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.databinding.PopupCancelAfterVerficationListBinding
import com.daldatix.twant.kotlin.OrderGoodsVoListAdapter
import com.daldatix.twant.util.ToastUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import okhttp3.Call
import java.io.IOException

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

    /**
     * Width is capped at 90% of the window and height below at 70%; for example, a 1080 px window
     * width caps the popup at 972 px.
     */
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
        // The adapter reports a row position, which verify uses as an index into goodsList. This
        // works because the adapter is filled from goodsList in the same order.
        adapter.onVerify = ::verify
        adapter.addAll(goodsList, true)
    }

    /** 核銷第position項的count件，結果在VerificationResultPopup中顯示 */
    private fun verify(position: Int, count: Int) {
        val params = EasyJSONObject.generate("ordersId", ordersId, "goodsId", goodsList[position].goodsId, "num", count)
        Api.postUI("/member/seller/orders/take/verification", params, object : UICallback() {
            // A network failure only shows a toast and leaves the list unchanged.
            override fun onFailure(call: Call, e: IOException) = ToastUtil.showNetworkError(context, e)

            override fun onResponse(call: Call, responseStr: String) {
                val responseObj = EasyJSONObject.parse<EasyJSONObject>(responseStr)
                if (ToastUtil.checkError(context, responseObj)) {
                    return
                }
                XPopup.Builder(context).asCustom(VerificationResultPopup(context, responseObj.optInt("datas.verificationCount"),
                    responseObj.optInt("datas.finishCount"), position, this@CancelAfterVerificationListPopup)).show()
            }
        })
    }

    /** 第position項核銷後還可核銷finishCount件 */
    fun updateData(position: Int, finishCount: Int) {
        // The item is replaced by a copy carrying the new count. The whole list is then passed to
        // the adapter again with the same flag used in onCreate.
        goodsList[position] = goodsList[position].copy(ifoodmacauCount = finishCount)
        adapter.addAll(goodsList, true)
    }
}
