/*
 * A bottom sheet that builds one row per voucher when created and claims a voucher when its button
 * is tapped. Each row shows the amount, spend threshold, store name and time. receive posts the
 * user token and the voucher's searchSn to RECEIVE_PATH and, on success, turns that row's button
 * into a disabled claimed label.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.entity.StoreVoucher
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import okhttp3.Call
import java.io.IOException

/**
 * 商品頁的優惠券彈窗：列出可用的券（面額、門檻、適用範圍、使用時間），點“領取”按券的searchSn領取
 */
class StoreVoucherPopup(context: Context, private val storeVoucherList: List<StoreVoucher>) : BottomPopupView(context) {
    companion object {
        const val RECEIVE_PATH = "/member/coupon/receive/search"
    }

    override fun getImplLayoutId(): Int = R.layout.store_voucher_popup

    override fun getMaxHeight(): Int = (XPopupUtils.getWindowHeight(context) * 0.7f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_dismiss).setOnClickListener { dismiss() }
        val container = findViewById<LinearLayout>(R.id.ll_voucher_container)
        for (voucher in storeVoucherList) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.store_voucher_item, container, false)
            // The $ before the braces is literal, so a price of 50 shows as $50.
            itemView.findViewById<TextView>(R.id.tv_voucher_price).text = "$${voucher.price}"
            itemView.findViewById<TextView>(R.id.tv_voucher_limit).text =
                if (voucher.limitAmountText.isNullOrEmpty() || voucher.limitAmountText == "0") "無門檻" else "滿${voucher.limitAmountText}可用"
            itemView.findViewById<TextView>(R.id.tv_voucher_range).text = voucher.storeName
            itemView.findViewById<TextView>(R.id.tv_voucher_time).text = voucher.useTimeText
            val btnReceive = itemView.findViewById<TextView>(R.id.btn_receive)
            // Each listener captures its own voucher and button, so only the tapped row changes.
            btnReceive.setOnClickListener { receive(voucher, btnReceive) }
            container.addView(itemView)
        }
    }

    private fun receive(voucher: StoreVoucher, btnReceive: TextView) {
        val params = EasyJSONObject.generate("token", User.getToken(), "searchSn", voucher.searchSn)
        Api.postUI(RECEIVE_PATH, params, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure leaves the button enabled, so the user can tap again.
                ToastUtil.showNetworkError(context, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                if (ToastUtil.checkError(context, responseObj)) {
                    // A server error is shown as a toast by checkError and is also uploaded
                    // together with the path, the request and the response.
                    LogUtil.uploadAppLog(RECEIVE_PATH, params.toString(), responseStr, "")
                    return
                }
                ToastUtil.success(context, "領取成功")
                btnReceive.text = "已領取"
                // Disabling the button stops a second claim of the same voucher from this sheet.
                btnReceive.isEnabled = false
            }
        })
    }
}
