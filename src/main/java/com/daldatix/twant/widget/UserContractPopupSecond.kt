/*
 * Second-stage consent popup with a shorter notice saying that the terms apply and that service
 * cannot be given without consent. It links both titles to UserTermPopup, reports agree or
 * disagree under its own custom action, and then dismisses. Width is capped at 85% of the window,
 * while height is left to the library.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.daldatix.twant.R
import com.daldatix.twant.constant.CustomAction
import com.daldatix.twant.entity.CustomActionData
import com.daldatix.twant.interfaces.SimpleCallback
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class UserContractPopupSecond(val mContext: Context, val simpleCallback: SimpleCallback)
        : CenterPopupView(mContext), View.OnClickListener
{
    override fun getImplLayoutId(): Int {
        return R.layout.user_contract_popup_second
    }

    override fun getMaxWidth() : Int {
        return (XPopupUtils.getWindowWidth(context) * .85f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // Captured by both spans below.
        val twBlue = mContext.getColor(R.color.tw_blue)

        findViewById<View>(R.id.btn_agree).setOnClickListener(this)
        findViewById<View>(R.id.btn_disagree).setOnClickListener(this)

        val tvNotice = findViewById<TextView>(R.id.tv_notice)

        val text = "我們將嚴格按照《隱私政策》和《用戶協議》向您提供服務並保護您的個人信息。\n" +
                    "若您仍不同意，很遺憾我們將無法為您提供服務。"

        // Offsets 7–13 cover 《隱私政策》 (characters 7 to 12) and 14–20 cover 《用戶協議》; rewording the
        // text before them moves both.
        val ssb = SpannableStringBuilder(text)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                SLog.info("點擊【隱私政策】")
                showTermPage(3)
            }

            // Link colour without underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = twBlue
                ds.isUnderlineText = false
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                SLog.info("點擊【用戶協議】")
                showTermPage(0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = twBlue
                ds.isUnderlineText = false
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        tvNotice.text = ssb
        // Needed so that taps on the spans reach their onClick.
        tvNotice.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(v: View?) {
        // A null view falls through both branches.
        val id = v?.id
        when (id) {
            R.id.btn_agree -> {
                // Uses CUSTOM_ACTION_PRIVACY_POPUP_SECOND so the receiver can tell this answer
                // apart from the first popup's.
                simpleCallback.onSimpleCall(CustomActionData(CustomAction.CUSTOM_ACTION_PRIVACY_POPUP_SECOND.ordinal, true))
                dismiss()
            }
            R.id.btn_disagree -> {
                simpleCallback.onSimpleCall(CustomActionData(CustomAction.CUSTOM_ACTION_PRIVACY_POPUP_SECOND.ordinal, false))
                dismiss()
            }
        }
    }

    private fun showTermPage(articleId: Int) {
        // Each tap builds and shows a fresh term popup for that article id.
        XPopup.Builder(mContext).asCustom(UserTermPopup(mContext, articleId)).show()
    }
}
