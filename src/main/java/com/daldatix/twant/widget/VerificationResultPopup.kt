/*
 * Shows a centered popup reporting verificationCount and a single button whose label and click
 * behavior depend on finishCount. On click it dismisses itself, passes position and finishCount to
 * parentPopup.updateData when position is set, and also dismisses parentPopup when finishCount is
 * zero or less.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import com.daldatix.twant.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class VerificationResultPopup(context: Context,
                              private val verificationCount: Int,
                              private val finishCount: Int,
private val position: Int = -1, private val parentPopup: CancelAfterVerificationListPopup? = null) : CenterPopupView(context), View.OnClickListener {

    lateinit var btnOk: TextView

    override fun onCreate() {
        super.onCreate()

        val tvVerificationCount = findViewById<TextView>(R.id.tv_verification_count)
        val text = String.format("成功核銷%d張券", verificationCount)
        tvVerificationCount.text = text

        btnOk = findViewById(R.id.btn_ok)
        btnOk.setOnClickListener(this)

        // Uses the same finishCount > 0 threshold that onClick uses to keep parentPopup open.
        btnOk.text = if (finishCount > 0) "繼續核銷" else "完成"
    }
    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
    }

    override fun getImplLayoutId(): Int {
        return R.layout.verification_result_popup
    }

    override fun getMaxWidth(): Int {
        // Caps the width at 80% of the window, e.g. a 1080 px window gives 864 px.
        return (XPopupUtils.getWindowWidth(context) * 0.8f).toInt()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                dismiss()
                // The default position of -1 skips the parent update.
                if (position >= 0) {
                    parentPopup?.updateData(position, finishCount)
                }
                if (finishCount <= 0) {
                    parentPopup?.dismiss()
                }
            }
        }
    }
}
