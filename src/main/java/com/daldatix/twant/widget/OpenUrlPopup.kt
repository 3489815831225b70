package com.daldatix.twant.widget

import android.content.Context
import android.view.View
import android.widget.EditText

import com.daldatix.twant.R
import com.daldatix.twant.constant.CustomAction
import com.daldatix.twant.entity.CustomActionData
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.util.ToastUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.orhanobut.hawk.Hawk

class OpenUrlPopup(context: Context, val simpleCallback: SimpleCallback?) : CenterPopupView(context), View.OnClickListener {
    lateinit var etUrl: EditText

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.btn_open_url).setOnClickListener(this)
        findViewById<View>(R.id.btn_clear).setOnClickListener(this)

        // Hawk returns the given default when nothing is stored under this key, so the field then
        // starts blank.
        val h5HomeUrl: String = Hawk.get("h5_home_url", "")

        etUrl = findViewById(R.id.et_url)
        etUrl.setText(h5HomeUrl)
    }

    override fun onShow() {
        super.onShow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.open_url_popup
    }

    override fun onDismiss() {

    }

    override fun getMaxWidth(): Int {
        // The popup is capped at 80% of the window width; a 1080 px window gives 864 px.
        return (XPopupUtils.getWindowWidth(context) * 0.8f).toInt()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_open_url -> {
                val text = etUrl.text.toString()
                val url = text.trim()

                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    ToastUtil.error(context, "請輸入有效的URL")
                    return
                }
                // The trimmed text is sent, not the raw input. If the callback is null, the popup
                // just closes with no action.
                simpleCallback?.onSimpleCall(CustomActionData(CustomAction.CUSTOM_ACTION_OPEN_URL.ordinal, url))
                dismiss()
            }
            R.id.btn_clear -> {
                etUrl.setText("")
            }
        }
    }
}
