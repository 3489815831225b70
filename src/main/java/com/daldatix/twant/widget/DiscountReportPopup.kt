/*
 * A centered popup collects a discount report made of a title, content and images, and posts it as
 * JSON to /discounts/send. Picking and uploading images is handed to the
 * UploadDiscountReportImageIntf passed in. The uploaded URL comes back as an EventBus message,
 * which this popup receives only between onShow and onDismiss. Each URL is added both to
 * wantPostImages and as a thumbnail in llImageContainer, and removing an image depends on the two
 * staying in the same order.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import cn.snailpad.easyjson.EasyJSONObject

import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.interfaces.OnConfirmCallback
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.belnoren.lib_common.utils.SLog
import com.belnoren.lib_common.utils.Util
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.makeramen.roundedimageview.RoundedImageView

import java.io.IOException

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscountReportPopup(val mContext: Context, val uploadImageIntf: UploadDiscountReportImageIntf) : CenterPopupView(mContext),
    View.OnClickListener {
    lateinit var etTitle: EditText
    lateinit var etContent: EditText
    lateinit var llImageContainer: LinearLayout
    lateinit var btnAddImage: View

    /**
     * Image entries sent as wantPostImages. Entry i matches the i-th thumbnail child of
     * llImageContainer, and removeImage depends on that.
     */
    val wantPostImages = ArrayList<EasyJSONObject>()

    override fun onCreate() {
        super.onCreate()
        etTitle = findViewById(R.id.et_title)
        etContent = findViewById(R.id.et_content)
        llImageContainer = findViewById(R.id.ll_image_container)
        btnAddImage = findViewById(R.id.btn_add_image)
        btnAddImage.setOnClickListener(this)
        findViewById<View>(R.id.btn_close).setOnClickListener(this)
        findViewById<View>(R.id.btn_report).setOnClickListener(this)
    }

    override fun onShow() {
        super.onShow()
        // Registering here and unregistering in onDismiss limits when upload results are accepted.
        // A message posted while the popup is dismissed is not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        EventBus.getDefault().unregister(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.discount_report_popup
    }

    override fun getMaxWidth(): Int {
        // The width is 85% of the window, so a 1080px window gives 918px.
        return (XPopupUtils.getWindowWidth(context) * 0.85f).toInt()
    }

    override fun getMaxHeight(): Int {
        return XPopupUtils.getWindowHeight(context)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> {
                dismiss()
            }
            R.id.btn_add_image -> {
                addImage()
            }
            R.id.btn_report -> {
                doReport()
            }
        }
    }


    /**
     * Checks the trimmed title, then the trimmed content, and stops at the first empty one with a
     * toast. Otherwise it posts both with the current image list and dismisses only after the
     * response passes ToastUtil.checkError.
     */
    private fun doReport() {
        val title = etTitle.text.trim().toString()
        val content = etContent.text.trim().toString()

        if (StringUtil.isEmpty(title)) {
            ToastUtil.error(context, "請填寫報料標題")
            return
        }
        if (StringUtil.isEmpty(content)) {
            ToastUtil.error(context, "請填寫報料內容")
            return
        }

        // The image list is serialized at this point, so images added while the request is in
        // flight are not sent.
        val paramsMap = EasyJSONObject.generate("title", title, "content", content, "wantPostImages", wantPostImages).toString()

        SLog.info("url[%s], paramsStr[%s]", "/discounts/send", paramsMap)
        Api.postJsonUi("/discounts/send", paramsMap, object: UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(context, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)

                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    // A true result means the response carried an error that has already been
                    // toasted, so the popup stays open and the user can submit again.
                    if (ToastUtil.checkError(context, responseObj)) {
                        return
                    }

                    ToastUtil.success(context, "報料成功")
                    dismiss()
                } catch (e: Exception) {
                    // Parse failures are only logged. The popup stays open and shows no toast.
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    private fun addImage() {
        uploadImageIntf.uploadDiscountReportImage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEBMessage(message: EBMessage) {
        // Messages of any other type are ignored.
        if (message.messageType == EBMessageType.MESSAGE_TYPE_UPLOAD_DISCOUNT_REPORT_IMAGE) {
            SLog.info("接受到關閉的消息")
            val imageUrl = message.data as String

            val margin = Util.dip2px(context, 2f)
            // Every new image is sent with imageId and postId set to 0.
            wantPostImages.add(EasyJSONObject.generate("imageId", 0, "imageUrl", imageUrl, "postId", 0))

            val roundedImageView = RoundedImageView(context)
            roundedImageView.cornerRadius = Util.dip2px(context, 4f).toFloat()
            Glide.with(roundedImageView).load(StringUtil.normalizeImageUrl(imageUrl, 4))
                .centerCrop().into(roundedImageView)

            roundedImageView.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    // 弹出确认框，确认后删除这张图片
                    XPopup.Builder(context)
                        .asCustom(TwConfirmPopup(context, "確認要刪除這張圖片嗎？", null, "確認", "取消", object : OnConfirmCallback {
                            override fun onYes() {
                                SLog.info("onYes")
                                // v is the tapped thumbnail, and removeImage uses it to find the
                                // matching list entry.
                                removeImage(v)
                            }

                            override fun onNo() {
                                SLog.info("onNo")
                            }
                        }))
                        .show()
                }

            })

            // -1是减去 + 号
            val index = llImageContainer.childCount - 1
            val imageParams = LinearLayout.LayoutParams(Util.dip2px(context, 52f), Util.dip2px(context, 52f))
            imageParams.setMargins(margin, margin, margin, margin)

            // Inserting at childCount - 1 places the thumbnail before the last child, so the add
            // button stays at the end. With only the button present (1 child) the first image goes
            // to index 0 and the second to index 1.
            llImageContainer.addView(roundedImageView, index, imageParams)

            // Once three images are added, the add button is hidden, so this path allows at most
            // three.
            if (wantPostImages.size >= 3) {
                btnAddImage.visibility = View.GONE
            }
        }
    }

    /**
     * Reads the thumbnail's child index before removing it and removes the same index from
     * wantPostImages, which keeps both in step. The add button is then shown again.
     */
    fun removeImage(roundedImageView: View) {
        val index = llImageContainer.indexOfChild(roundedImageView)
        llImageContainer.removeView(roundedImageView)
        wantPostImages.removeAt(index)
        btnAddImage.visibility = View.VISIBLE
    }
}
