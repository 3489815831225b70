/*
 * Base for the coupon store pages: a subclass passes its layout id and gets a binding with a
 * CouponStoreViewModel bound as vm. Its helpers set the title's back button, send data from mpayVo
 * to MPay and open the result page, and rebuild an order's code rows.
 */
package com.daldatix.twant.coupon_store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.belnoren.lib_common.base.BaseTwantFragmentMVVM
import com.daldatix.lib_net.model.CouponOrderDetailInfo
import com.daldatix.lib_net.model.OrderCodeVo
import com.daldatix.twant.BR
import com.daldatix.twant.R
import com.daldatix.twant.activity.MainActivity
import com.daldatix.twant.login.Title
import com.daldatix.twant.util.ToastUtil
import com.macau.pay.sdk.MPaySdk
import com.macau.pay.sdk.base.PayResult
import com.macau.pay.sdk.interfaces.MPaySdkInterfaces

/**
 * 套餐券商店的頁面：佈局 [layoutId] 的綁定、CouponStoreViewModel、標題欄的返回鍵、失敗時的提示
 */
abstract class CouponStoreFragment<B : ViewDataBinding>(private val layoutId: Int) : BaseTwantFragmentMVVM<B, CouponStoreViewModel>() {

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = layoutId

    override fun initVariableId() = BR.vm

    override fun initViewObservable() {
        // Subclasses that override initViewObservable call super to keep these error toasts.
        viewModel.error.observe(this) { ToastUtil.error(_mActivity, it) }
    }

    protected fun backButton(title: Title) {
        title.setLeftImageResource(R.drawable.icon_back)
        title.setLeftLayoutClickListener { pop() }
    }

    /**
     * 把 viewModel.loadMpay 所取的支付數據交給 MPay；MPay 的結果（已支付與否）打開支付結果頁
     */
    protected fun payWithMpay() = viewModel.mpayVo.observe(this) { vo ->
        val orderId = viewModel.payOrderId
        // orderId was read when mpayVo emitted, before MPay starts, so the result page opens for
        // the order being paid.
        MPaySdk.mPayNew(_mActivity, vo.payData.toString(), object : MPaySdkInterfaces {
            // Only the MPay callback acts; the AliPay and WeChat ones do nothing.
            override fun AliPayInterBack(result: PayResult) {}
            override fun WeChatPayInterBack(result: PayResult) {}
            override fun MPayInterBack(result: PayResult) =
                start(CouponPayResultFragment.newInstance(orderId, result.resultStatus == MainActivity.PAY_STATUS_PAID))
        })
    }

    /**
     * 訂單所購券的每個券碼一行：券碼及其狀態（退款中、已退款或使用狀態）
     */
    protected fun showCodes(container: LinearLayout, order: CouponOrderDetailInfo) {
        // Cleared first so each update rebuilds the rows without duplicates; only the first item's
        // codes are listed.
        container.removeAllViews()
        order.itemList?.firstOrNull()?.extractCode?.forEach { code ->
            container.addView(TextView(context).apply {
                setPadding(0, 8, 0, 8)
                // Refund state wins: a code being refunded or already refunded shows that, and any
                // other code shows its usage status.
                text = "券碼：${code.code}  " + when (code.refundStatus) {
                    OrderCodeVo.ON_REFUND -> "退款中"
                    OrderCodeVo.IDLE_REFUND -> "已退款"
                    else -> code.getStatusString()
                }
            })
        }
    }
}
