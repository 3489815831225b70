/*
 * A centered, view-only card that shows one pickup order's store, number, state, goods lines and
 * amount. It is filled once in onCreate, and its only button closes it.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import com.daldatix.lib_net.model.takecode.TakeCodeInfo
import com.daldatix.twant.R
import com.daldatix.twant.util.StringUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 取貨碼對應的訂單信息（本店不能核銷時只查看）：店鋪、訂單號、狀態、商品和金額
 */
class TakeCodeOrderInfoPopup(context: Context, private val ordersVo: TakeCodeInfo) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.take_code_order_info_popup

    override fun getMaxWidth(): Int = (XPopupUtils.getWindowWidth(context) * 0.85f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_store_name).text = ordersVo.storeName
        findViewById<TextView>(R.id.tv_orders_sn).text = "訂單編號：${ordersVo.ordersSnStr}"
        findViewById<TextView>(R.id.tv_orders_state).text = "訂單狀態：${ordersVo.ordersStateName}"
        // Each goods gets one line of name, specs and quantity, for example Tea 500ml x2. A null
        // list gives empty text, and a null name or specs gives an empty string.
        findViewById<TextView>(R.id.tv_goods_list).text = ordersVo.ordersGoodsVoList.orEmpty()
            .joinToString("\n") { "${it.goodsName.orEmpty()} ${it.goodsFullSpecs.orEmpty()} x${it.buyNum}" }
        // A null amount is shown as 0.
        findViewById<TextView>(R.id.tv_orders_amount).text = "訂單金額：$${StringUtil.formatFloat(ordersVo.ordersAmount ?: 0.0)}"
        findViewById<View>(R.id.btn_ok).setOnClickListener { dismiss() }
    }
}
