/*
 * Centred consent popup that shows a privacy notice with two tappable titles and agree/disagree
 * buttons. Tapping a title opens a UserTermPopup for that article on top of this one. Either
 * button reports the choice to the SimpleCallback and then dismisses. The popup is capped at 85%
 * of the window in both width and height.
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

class UserContractPopup(val mContext: Context, val simpleCallback: SimpleCallback)
        : CenterPopupView(mContext), View.OnClickListener
{
    override fun getImplLayoutId(): Int {
        return R.layout.user_contract_popup
    }

    override fun getMaxWidth() : Int {
        return (XPopupUtils.getWindowWidth(context) * .85f).toInt()
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * .85f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // Read once here and captured by both spans to colour their link text.
        val twBlue = mContext.getColor(R.color.tw_blue)

        findViewById<View>(R.id.btn_agree).setOnClickListener(this)
        findViewById<View>(R.id.btn_disagree).setOnClickListener(this)

        val tvNotice = findViewById<TextView>(R.id.tv_notice)

        val text = "歡迎使用新奇站NewkiLand APP。\n\n我們非常重視您的個人信息和隱私保護，在您使用“新奇站NewkiLand”服務之前，請您務必審慎閱讀《隱私政策》和《用戶協議》，並充分理解協議條款內容。並且希望您著重關注：\n\n" +
                "1、為向您提供交易相關基本功能，我們會收集、使用必要的信息；\n" +
                "2、為向您提供二維碼識別、分享、緩存等服務，我們會申請攝像頭、讀寫存儲等權限；\n" +
                "3、基於您的明示授權，我們可能會獲取您的位置（為您提供店鋪距離等資訊）、設備號（信息推送和安全考慮）等信息，您有權拒絕或取消授權；\n\n" +
                "我們將嚴格按照您同意的各項條款使用您的個人信息，以便為您提供更好的服務。"

        // The span offsets index characters of this text: 72–78 covers 《隱私政策》 and 79–85 covers
        // 《用戶協議》, so any edit before them shifts both ranges.
        val ssb = SpannableStringBuilder(text)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                SLog.info("點擊【隱私政策】")
                // Opens article 3; the agreement span opens article 0.
                showTermPage(3)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colour but drops the default underline.
                ds.color = twBlue
                ds.isUnderlineText = false
            }
        }, 72, 78, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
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
        }, 79, 85, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        tvNotice.text = ssb
        // Without LinkMovementMethod, the text view would not deliver taps to the ClickableSpans.
        tvNotice.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch, so nothing happens.
        val id = v?.id
        when (id) {
            R.id.btn_agree -> {
                // The action's ordinal plus true marks agreement; the disagree branch sends false
                // with the same ordinal.
                simpleCallback.onSimpleCall(CustomActionData(CustomAction.CUSTOM_ACTION_PRIVACY_POPUP.ordinal, true))
                dismiss()
            }
            R.id.btn_disagree -> {
                simpleCallback.onSimpleCall(CustomActionData(CustomAction.CUSTOM_ACTION_PRIVACY_POPUP.ordinal, false))
                dismiss()
            }
        }
    }

    private fun showTermPage(articleId: Int) {
        // A new popup is built on each tap, so repeated taps can stack several.
        XPopup.Builder(mContext).asCustom(UserTermPopup(mContext, articleId)).show()
    }
}
