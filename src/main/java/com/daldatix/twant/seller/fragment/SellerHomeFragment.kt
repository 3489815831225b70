package com.daldatix.twant.seller.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.belnoren.lib_common.utils.SLog
import com.daldatix.twant.entity.SimpleCallbackData
import com.daldatix.twant.fragment.TitledFragment
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.util.Util

/**
 * The seller's home (my page): the store's open switch (StoreStateClickListener), the stores whose take codes the
 * seller may verify (StoreVerificationRunnable reads them), and the coupon exchange check (ExchangeCallback).
 */
class SellerHomeFragment : TitledFragment("Seller") {
    /** 1 open, 0 closed, as the server last answered. */
    var storeState = 0
    var handleVertification = false
    val verificationStoreIdList = mutableListOf<Int>()
    private var switchButton: TextView? = null

    override fun content(inflater: LayoutInflater, parent: ViewGroup) = TextView(inflater.context).apply {
        switchButton = this
        setPadding(36, 36, 36, 36)
        setOnClickListener(StoreStateClickListener(this@SellerHomeFragment))
        updateSwitchButton()
        Util.getVerificationStoreIdList(SimpleCallback { data ->
            verificationStoreIdList.addAll(((data as SimpleCallbackData).data as List<*>).filterIsInstance<Int>())
        })
    }

    /** Shows storeState on the switch. */
    fun updateSwitchButton() {
        switchButton?.text = if (storeState == 1) "Store open" else "Store closed"
    }

    /** The seller confirmed a coupon exchange code; the first commit names no endpoint that takes it. */
    fun postExchange(code: String) {
        SLog.info("postExchange, code[%s]", code)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SellerHomeFragment()
    }
}
