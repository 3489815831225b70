/*
 * Builds confirmation popups: a shared lambda makes an XPopup.Builder for any context, and the
 * confirm helper wraps a TwConfirmPopup in it, with a callback that logs each choice before
 * running the caller's handler.
 */
package com.daldatix.twant.mannager

import android.content.Context
import com.daldatix.twant.interfaces.OnConfirmCallback
import com.daldatix.twant.widget.TwConfirmPopup
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * The lazy delegate holds only the lambda, so each call still creates a new Builder.
 */
val builderPopup: (Context) -> XPopup.Builder by lazy {
    { context: Context ->
        XPopup.Builder(context)
    }
}

fun getTwConfirmPopup(
    context: Context, title: String, content: String? = null,
    btnLeft: String = "確認", btnRight: String = "取消",
    onNo: () -> Unit = {},
    onYes: () -> Unit = {},
): BasePopupView {
    // asCustom only builds the view; the caller must show it.
    return builderPopup(context).asCustom(
        TwConfirmPopup(context, title, content, btnLeft, btnRight, object : OnConfirmCallback {
            override fun onYes() {
                SLog.info("onYes")
                onYes()
            }

            override fun onNo() {
                SLog.info("onNo")
                onNo()
            }
        })
    )
}
