/*
 * Shows a centered popup in which the user enters a new nickname to claim the nickname coupon for
 * winningId. onCreate reads the stored nickname from Hawk and shows it as the current value.
 * btn_ok trims and checks the input, and updateNickname then posts it to the lottery endpoint with
 * updateType NICK_NAME. On success the new nickname is written back to Hawk and the popup closes.
 */
package com.daldatix.twant.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.orhanobut.hawk.Hawk

import java.io.IOException

import okhttp3.Call

/**
 * 領取抖音團購-暱稱優惠券彈窗
 */
class DouyinReceiveNicknameCouponPopup(
    val mContext: Context,
    val winningId: Int,
) : CenterPopupView(mContext), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.douyin_receive_nickname_coupon_popup
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.btn_close).setOnClickListener(this)
        findViewById<View>(R.id.btn_ok).setOnClickListener(this)

        // Falls back to an empty string when Hawk has no saved nickname; this value is compared
        // against the input later.
        this.currentNickname = Hawk.get("nickname", "")
        findViewById<TextView>(R.id.tv_current_nickname).text = "當前暱稱：${this.currentNickname}"

        etNewNickname = findViewById(R.id.et_new_nickname)
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * Caps the width at 85% of the window, so a 720 px window gives 612 px.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getWindowWidth(context) * 0.85f).toInt()
    }

    override fun getMaxHeight(): Int {
        return XPopupUtils.getWindowHeight(context)!!
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_close -> {
                // 關閉彈窗
                dismiss()
            }
            R.id.btn_ok -> {
                // Trimming means "  Amy " is sent as "Amy", and input made only of spaces becomes
                // empty and is rejected below.
                newNickname = etNewNickname.text.toString().trim()

                if (StringUtil.isEmpty(newNickname)) {
                    ToastUtil.error(mContext, "請輸入有效的暱稱")
                    return
                }
                // The comparison is exact and case-sensitive, so "amy" is accepted when the
                // current nickname is "Amy".
                if (newNickname == currentNickname) {
                    ToastUtil.error(mContext, "新暱稱不能與當前暱稱相同")
                    return
                }

                updateNickname()
            }
        }
    }

    /**
     * Holds the checked input so that the request body and the success callback store the same
     * value.
     */
    var newNickname: String = ""

    private fun updateNickname() {
        // Returns with no message when there is no token, and no request is sent.
        val token = User.getToken()
        if (StringUtil.isEmpty(token)) {
            return
        }

        val params = EasyJSONObject.generate(
            "updateType", "NICK_NAME",
            "updateValue", newNickname,
            "winningId", winningId
        )
        val paramsStr = params.toString()
        SLog.info("paramsStr[%s]", paramsStr)

        Api.postJsonUi("/activity/surprise/discounts/coupon/lottery", paramsStr, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(mContext, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                SLog.info("responseStr[%s]", responseStr)
                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                // On a reported error the popup stays open and the stored nickname is not changed.
                if (ToastUtil.checkError(mContext, responseObj)) {
                    return
                }
                // 保存新暱稱
                Hawk.put("nickname", newNickname)
                ToastUtil.success(mContext, "操作成功")
                dismiss()
            }
        })
    }

    lateinit var etNewNickname: EditText
    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var currentNickname: String
}
