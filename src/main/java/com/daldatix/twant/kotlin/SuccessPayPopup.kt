/*
 * Shows a centred popup whose confirm button turns the store section into a shareable poster. On
 * confirm, the title is switched to the poster text and the store container is drawn into a
 * bitmap. That bitmap is written as a JPEG into the cache directory and handed to MainActivity's
 * share-poster popup. The popup also runs as a coroutine scope on the main thread, and that scope
 * is cancelled when the popup is destroyed.
 */
package com.daldatix.twant.kotlin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daldatix.twant.R
import com.daldatix.twant.activity.MainActivity
import com.daldatix.twant.dsl.string
import com.daldatix.twant.dsl.visible
import com.daldatix.twant.util.BitmapUtil
import com.daldatix.twant.util.Guid
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.BackgroundDrawable
import com.belnoren.lib_common.utils.FileUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.qmuiteam.qmui.util.QMUIDrawableHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class SuccessPayPopup(val mContext: Context) : CenterPopupView(mContext),
    CoroutineScope by MainScope() {
    override fun onCreate() {
        super.onCreate()
        val imageView = findViewById<ImageView>(R.id.image_view)
        // Setting the ratio to "1:1" keeps the image square within the ConstraintLayout, whatever
        // its source size.
        val cl: ConstraintLayout.LayoutParams =
            imageView.layoutParams as ConstraintLayout.LayoutParams
        cl.dimensionRatio = "1:1"
        val layoutMainContainer = findViewById<LinearLayout>(R.id.ll_main_content_container)
        val mLinearLayout = findViewById<LinearLayout>(R.id.ll_store_container)
        val mTvTitle = findViewById<TextView>(R.id.tv_title)
        // The 8dp corner radius is converted to pixels, so the white rounded card looks the same
        // on any screen density.
        layoutMainContainer.background =
            BackgroundDrawable.create(Color.WHITE, Util.dip2px(context, 8f).toFloat())
        val btnClose = findViewById<View>(R.id.btn_close)
        btnClose?.setOnClickListener { dismiss() }
        val btnOk = findViewById<TextView>(R.id.btn_ok)
        btnOk?.run {
            text = "立即添加"
            setOnClickListener {
                // The poster title is set before the view is captured, so the image carries the
                // poster text instead of the popup's usual title.
                mTvTitle.text =
                    string(this@SuccessPayPopup, R.string.tv_success_pay_poster_title)
                invalidate()
                // Render the store container into a poster image and share it
                val bitmap = QMUIDrawableHelper.createBitmapFromView(mLinearLayout)
                val file = FileUtil.getCacheFile(
                    context, Guid.getSpUuid() + ".jpg"
                )
                // JPEG at quality 75 trades some detail for a smaller file to share.
                BitmapUtil.Bitmap2File(bitmap, file, Bitmap.CompressFormat.JPEG, 75)
                // The file is written whatever the host, but the share popup opens only when the
                // context is a MainActivity.
                if (mContext is MainActivity) {
                    (mContext as MainActivity).showSharePosterPopup(file)
                }
            }
        }
        val mTvContent = findViewById<TextView>(R.id.tv_title)
        mTvContent?.visibility = visible
    }

    override fun getImplLayoutId(): Int = R.layout.succss_pay_popup

    override fun getMaxWidth(): Int {
        // The width is capped at 80% of the window, for example 1080 px gives 864 px.
        return (XPopupUtils.getWindowWidth(context) * 0.8f).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope stops any coroutines started from this popup once it is gone.
        cancel()
    }
}
