/*
 * A centred popup card that shows a fixed promotional image, a bold two-line title and a hint
 * line, and closes from either its close or OK button. onCreate fills the views of the layout
 * named by getImplLayoutId, and getMaxWidth caps the card width. The class is also a
 * CoroutineScope backed by MainScope, and onDestroy cancels that scope so its coroutines end with
 * the popup.
 */
package com.daldatix.twant.kotlin

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.daldatix.twant.R
import com.daldatix.twant.dsl.bold
import com.daldatix.twant.dsl.visible
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.BackgroundDrawable
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class CouponBuyPopup(val mContext: Context) :
    CenterPopupView(mContext), CoroutineScope by MainScope() {
    var toastString: String? = null
    override fun onCreate() {
        super.onCreate()
        val imageView = findViewById<ImageView>(R.id.image_view)
        val title = findViewById<TextView>(R.id.tv_title)
        val tvDesc = findViewById<TextView>(R.id.tv_desc)
        title.text = "微信內掃碼參與聖誕活動\n即可免費獲得該產品哦~"
        title.setTypeface(title.typeface, bold)
        tvDesc.text = "截圖至微信長按識別QRCODE"

        imageView.setImageResource(R.drawable.coupon_toast)
        // The cast throws ClassCastException unless the image sits directly inside a
        // ConstraintLayout. The 1:1 ratio then makes it square.
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "1:1"

        val flMainContent = findViewById<LinearLayout>(R.id.ll_main_content_container)
        // Card background with corners of 8dp, converted to pixels for the current screen density.
        flMainContent.setBackground(
            BackgroundDrawable.create(
                -1,
                Util.dip2px(context, 8f).toFloat()
            )
        )
        // Safe calls skip views the layout lacks, so no listener is attached.
        findViewById<View>(R.id.btn_close)?.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.btn_ok)?.run {
            text = "好的"
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.tv_title)?.run {
            visibility = visible
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.succss_pay_popup
    }

    override fun getMaxWidth(): Int {
        // Caps the card at 80% of the window width. For example, a 1080px window gives 864.
        return (XPopupUtils.getWindowWidth(context) * .8f).toInt()
    }


    override fun onDismiss() {}
    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope job. Coroutines launched from this popup stop, and none can start
        // afterwards.
        cancel()
    }
}
