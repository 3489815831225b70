/*
 * Popup attached to an anchor that offers four shortcuts back to the main screen. Constructing it
 * runs KRouter injection, and onCreate makes the popup the click listener of the four buttons. A
 * click dismisses the popup, pops to the main fragment, then switches that screen to the chosen
 * tab through a delayed callback.
 */
package com.daldatix.twant.widget

import android.app.Activity
import android.view.View

import com.belnoren.lib_common.base.BaseFragment
import com.daldatix.twant.R
import com.daldatix.twant.appserver.AppServiceImpl
import com.daldatix.twant.mannager.delayShowMainHideCallback
import com.daldatix.twant.util.Util
import com.github.elrevex.krouter.api.core.KRouter
import com.lxj.xpopup.core.AttachPopupView

/**
 * 頁面右上角“更多”按鈕下的黑色下拉菜單：回到主頁的首頁、消息、購物袋或我的
 *
 * @param type 打開菜單的頁面（3 為商品頁）
 */
class BlackDropdownMenu(
    private val activity: Activity,
    private val fragment: BaseFragment,
    private val type: Int
) : AttachPopupView(activity), View.OnClickListener {
    /** 由KRouter注入（com_daldatix_twant_widget_BlackDropdownMenu_KRouter_Injector） */
    lateinit var appService: AppServiceImpl

    init {
        // Runs at construction, so appService is filled before any later member call.
        KRouter.inject(this)
    }

    override fun getImplLayoutId(): Int = R.layout.black_dropdown_menu

    override fun onCreate() {
        super.onCreate()
        for (id in intArrayOf(R.id.btn_home, R.id.btn_message, R.id.btn_cart, R.id.btn_my)) {
            findViewById<View>(id).setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        // The main screen's tab of each item.
        val tabIndex = when (v.id) {
            R.id.btn_home -> 0
            R.id.btn_message -> 1
            // The cart maps to 3, not 2. btn_my and any unlisted id take 4.
            R.id.btn_cart -> 3
            else -> 4
        }
        dismiss()
        // The tab is switched once the screens over the main screen are popped.
        Util.popToMainFragment(activity)
        delayShowMainHideCallback { it.showHideFragment(tabIndex) }
    }
}
