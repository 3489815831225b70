/*
 * Shows a bottom popup with full window width and a height capped at 70% of the window; its only
 * wired control is btn_cancel, which dismisses it.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View

import com.daldatix.twant.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 抖音分享彈窗
 */
class DouyinSharePopup(
    val mContext: Context,
) : BottomPopupView(mContext), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.douyin_share_popup
    }

    override fun onCreate() {
        super.onCreate()
        // No listener is set for any other view in the layout, so btn_cancel is the only button
        // handled by onClick.
        findViewById<View>(R.id.btn_cancel).setOnClickListener(this)
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {

    }

    override fun getMaxWidth(): Int {
        return XPopupUtils.getWindowWidth(context)!!
    }

    override fun getMaxHeight(): Int {
        // With a 2000 px tall window the popup can be at most 1400 px high.
        return (XPopupUtils.getWindowHeight(context) * 0.7f).toInt()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                dismiss()
            }
        }
    }

}
