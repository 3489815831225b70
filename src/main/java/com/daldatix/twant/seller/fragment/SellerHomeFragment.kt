/*
 * Builds a bare seller screen in code, with a store state label and a scan button, then asks the
 * server whether the store is open and fetches the ids of the stores the seller may verify. A
 * scan's result goes from onActivityResult to handleQRCodeResult, and what it finds comes back as
 * EventBus messages to onEBMessage, which is registered only while the view exists. Both the GET
 * and the POST calls go through request, which shows failures and error answers and passes only
 * good answers on.
 */
package com.daldatix.twant.seller.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.appserver.AppServiceImpl
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.constant.RequestCode
import com.daldatix.twant.constant.ScanQrCodeSource
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.entity.SimpleCallbackData
import com.daldatix.twant.fragment.TitledFragment
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.mannager.handleQRCodeResult
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException

/**
 * The seller's home (my page): the store's open switch (StoreStateClickListener), the scan button, whose take codes
 * (StoreVerificationRunnable, for the stores the seller may verify) and coupon exchange codes (ExchangeCallback,
 * then postExchange) come back on the event bus.
 */
class SellerHomeFragment : TitledFragment("Seller") {
    /** 1 open, 0 closed, as the server last answered. */
    var storeState = 0
    /**
     * Set true when an exchange-code lookup starts; while it stays true, further exchange codes
     * are dropped.
     */
    var handleVertification = false
    /**
     * Filled when the store id answer arrives, keeping only its Int entries, so it can still be
     * empty when a scan is handled.
     */
    val verificationStoreIdList = mutableListOf<Int>()
    /**
     * Null until content builds the view, so updateSwitchButton changes nothing before then.
     */
    private var switchButton: TextView? = null

    override fun content(inflater: LayoutInflater, parent: ViewGroup) = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        switchButton = TextView(context).apply {
            // Padding is in raw pixels, not dp.
            setPadding(36, 36, 36, 36)
            setOnClickListener(StoreStateClickListener(this@SellerHomeFragment))
        }
        addView(switchButton)
        addView(TextView(context).apply {
            text = "掃一掃"
            setPadding(36, 36, 36, 36)
            setOnClickListener { startCaptureActivity(AppServiceImpl.getCaptureIntent(ScanQrCodeSource.SELLER_HOME_FRAGMENT.ordinal)) }
        })
        // Shows the closed label at once, since storeState starts at 0, until the server answers.
        updateSwitchButton()
        // Passing Api::getUI as send lets this GET share request's error handling with
        // postExchange's POST.
        request(Api::getUI, "/member/seller/isOpen", null) {
            storeState = it.optInt("datas.state")
            updateSwitchButton()
        }
        Util.getVerificationStoreIdList(SimpleCallback { data ->
            verificationStoreIdList.addAll(((data as SimpleCallbackData).data as List<*>).filterIsInstance<Int>())
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /** The code read by the capture screen goes to the QR code handler, which posts it back here. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the scan request's result goes to the QR handler.
        if (requestCode == RequestCode.SCAN_QR_CODE.ordinal) {
            _mActivity.handleQRCodeResult(data)
        }
    }

    /** A scanned take code opens its order's verification; an exchange code is looked up, then confirmed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEBMessage(message: EBMessage) {
        when (message.messageType) {
            EBMessageType.MESSAGE_TYPE_SELLER_TO_VERIFICATE -> StoreVerificationRunnable(this, message.data.toString()).run()
            EBMessageType.MESSAGE_EXCHANGE_CODE -> if (!handleVertification) {
                handleVertification = true
                // The code is put into the path as given; ExchangeCallback gets the same code for
                // the later confirmation.
                Api.getUI("/member/seller/exchange/${message.data}", null, ExchangeCallback(this, message.data.toString()))
            }
            else -> {}
        }
    }

    /** Shows storeState on the switch. */
    fun updateSwitchButton() {
        // Example: storeState 1 shows Store open; 0 or any other number shows Store closed.
        switchButton?.text = if (storeState == 1) "Store open" else "Store closed"
    }

    /** The seller confirmed a coupon exchange code: it is redeemed, and the server's answer shown. */
    fun postExchange(code: String) {
        request(Api::postUI, "/member/seller/exchange", EasyJSONObject.generate("code", code)) {
            ToastUtil.success(_mActivity, it.optString("datas.success"))
        }
    }

    /** Sends a request (Api's getUI or postUI); a good answer goes to onAnswer, an error's message is shown. */
    private fun request(send: (String, Any?, UICallback) -> Unit, path: String, params: EasyJSONObject?, onAnswer: (EasyJSONObject) -> Unit) {
        send(path, params, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) = ToastUtil.showNetworkError(_mActivity, e)

            override fun onResponse(call: Call, responseStr: String) {
                val responseObj = EasyJSONObject.parse<EasyJSONObject>(responseStr)
                // onAnswer runs only when checkError reports no error, so a refused request leaves
                // the screen state unchanged.
                if (!ToastUtil.checkError(_mActivity, responseObj)) {
                    onAnswer(responseObj)
                }
            }
        })
    }

    companion object {
        /**
         * JvmStatic lets Java call SellerHomeFragment.newInstance() directly.
         */
        @JvmStatic
        fun newInstance() = SellerHomeFragment()
    }
}
