/*
 * Centred popup that writes the given string into its text view and reports its task type to
 * PopupManager when it is dismissed.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.widget.TextView

import com.daldatix.twant.R
import com.daldatix.twant.task.PopupManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class TestPopup(context: Context, var popupTaskType: Int, var data: String) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val tvData = findViewById<TextView>(R.id.tv_data)
        tvData.text = data
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        // Passes the type that was given at construction, so the manager learns which popup task
        // has closed.
        PopupManager.onPopupDismiss(popupTaskType)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.test_popup
    }

    /**
     * On a 1080-pixel-wide window this gives 864.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getWindowWidth(context) * .8f).toInt()
    }
}
