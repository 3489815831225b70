/*
 * Shows a centered popup in which the user picks an avatar image, uploads it in the background,
 * and then submits the uploaded URL to the surprise-discount coupon lottery endpoint for
 * winningId. While the popup is shown it registers itself with the parent fragment, and it clears
 * that registration on dismiss. Picking an image is handed to the fragment's album intent.
 * Assigning avatarPath starts an RxJava upload that runs on the IO scheduler and reports back on
 * the main thread. The step field records upload progress and decides whether btn_ok may call
 * updateAvatar.
 */
package com.daldatix.twant.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.snailpad.easyjson.EasyJSONObject

import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.constant.RequestCode
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.fragment.DouyinGroupFragment
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.orhanobut.hawk.Hawk

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

import okhttp3.Call

/**
 * 領取抖音團購-頭像優惠券彈窗
 */
class DouyinReceiveAvatarCouponPopup(
    val mContext: Context,
    val winningId: Int,
    val parentFragment: DouyinGroupFragment?,
) : CenterPopupView(mContext), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.douyin_receive_avatar_coupon_popup
    }

    /**
     * Wires the three buttons to onClick and assigns the lateinit views that the upload callbacks
     * later change, so these views exist only after this runs.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.btn_close).setOnClickListener(this)
        findViewById<View>(R.id.btn_select_avatar).setOnClickListener(this)
        findViewById<View>(R.id.btn_ok).setOnClickListener(this)

        imgCircleAvatar = findViewById(R.id.img_circle_avatar)
        tvUpdateAvatarHint = findViewById(R.id.tv_update_avatar_hint)
    }

    /**
     * Registering here lets the fragment reach this popup while it is visible, and onDismiss
     * passes null so that a closed popup is no longer referenced.
     */
    override fun onShow() {
        super.onShow()
        parentFragment?.setAvatarCouponPopupInst(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        parentFragment?.setAvatarCouponPopupInst(null)
    }

    /**
     * Caps the width at 85% of the window, so a 1080 px window gives 918 px.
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
            R.id.btn_select_avatar -> {
                // 選擇頭像
                parentFragment?.openSystemAlbumIntent(RequestCode.OPEN_ALBUM.ordinal)
            }
            // Only STEP_AVATAR_UPLOADED reaches the else branch, so the profile update is sent
            // only after an upload has finished and filled avatarUrl.
            R.id.btn_ok -> {
                when (step) {
                    STEP_NO_AVATAR -> {
                        ToastUtil.error(mContext, "請選擇頭像")
                        return
                    }
                    STEP_UPLOADING_AVATAR -> {
                        ToastUtil.error(mContext, "正在上傳頭像，請稍候")
                        return
                    }
                    else -> {
                        updateAvatar()
                    }
                }
            }
        }
    }

    /**
     * Starts at STEP_NO_AVATAR, moves to STEP_UPLOADING_AVATAR when an upload begins, to
     * STEP_AVATAR_UPLOADED on success, and back to STEP_NO_AVATAR on failure.
     */
    private var step: Int = STEP_NO_AVATAR

    // 設置頭像路徑後即開始上傳
    var avatarPath: String = ""
        set(value) {
            // Every assignment starts a new upload, even when the value equals the current path.
            field = value

            uploadAvatar()
        }

    /**
     * Written by the upload on the IO thread, then read on the main thread by onComplete for the
     * preview and by updateAvatar as the submitted value.
     */
    var avatarUrl: String = ""

    @SuppressLint("SetTextI18n")
    private fun uploadAvatar() {

        // Emits one hint text and then either completes or fails, so each upload gives at most one
        // onNext.
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            SLog.info("observable.threadId[%s]", Thread.currentThread().id)

            // The step is set as soon as the subscription runs, so btn_ok is refused for as long
            // as the blocking upload below is in progress.
            step = STEP_UPLOADING_AVATAR

            emitter.onNext("正在\n上傳")

            // Blocks the IO thread until the upload returns; an empty URL is treated as failure
            // and ends the stream with onError instead of onComplete.
            avatarUrl = Api.syncUploadFile(File(avatarPath))
            if (StringUtil.isEmpty(avatarUrl)) {
                emitter.onError(Throwable("上傳頭像失敗"))
                return@ObservableOnSubscribe
            }

            emitter.onComplete()
        }) // 在IO执行任务
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) // 在UI线程执行结果更新
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    SLog.info("onSubscribe, threadId[%s]", Thread.currentThread().id)
                }

                override fun onNext(text: String) {
                    SLog.info("onNext[%s], threadId[%s]", text, Thread.currentThread().id)

                    // Puts the uploading text over the avatar circle while the upload runs.
                    tvUpdateAvatarHint.text = text
                }

                override fun onError(e: Throwable) {
                    val msg = e.message
                    SLog.info("onError[%s], threadId[%s]", msg, Thread.currentThread().id)

                    ToastUtil.error(mContext, e.message)

                    // Returning to STEP_NO_AVATAR and restoring the tap-to-change hint lets the
                    // user pick another image and upload again.
                    step = STEP_NO_AVATAR
                    tvUpdateAvatarHint.text = "點擊\n更換"
                }

                override fun onComplete() {
                    SLog.info("onComplete, threadId[%s]", Thread.currentThread().id)

                    // Marks the avatar as ready before the preview loads, hides the hint overlay
                    // and center-crops the uploaded image into the circle view.
                    step = STEP_AVATAR_UPLOADED

                    tvUpdateAvatarHint.visibility = View.GONE
                    Glide.with(mContext)
                        .load(StringUtil.normalizeImageUrl(avatarUrl, 3))
                        .centerCrop()
                        .into(imgCircleAvatar)
                }
            })
    }

    /**
     * 更新會員頭像
     */
    private fun updateAvatar() {
        // Returns with no message when there is no token, so nothing is sent and the popup stays
        // open.
        val token = User.getToken()
        if (StringUtil.isEmpty(token)) {
            return
        }

        // The same lottery endpoint is used for nickname changes; here updateType AVATAR together
        // with winningId selects the avatar prize.
        val params = EasyJSONObject.generate(
            "updateType", "AVATAR",
            "updateValue", avatarUrl,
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
                // A true result from checkError stops handling here, which leaves the popup open
                // and the stored avatar unchanged.
                if (ToastUtil.checkError(mContext, responseObj)) {
                    return
                }
                // 發出消息，刷新數據
                EBMessage.postMessage(EBMessageType.MESSAGE_TYPE_REFRESH_DATA, null)
                ToastUtil.success(mContext, "操作成功")
                // 保存頭像
                Hawk.put("avatar", avatarUrl)
                // 通知修改用戶信息成功
                EBMessage.postMessage(EBMessageType.MESSAGE_TYPE_CHANGE_MEMBER_AVATAR, null)
                dismiss()
            }
        })
    }

    /**
     * Values that step can take.
     */
    companion object {
        const val STEP_NO_AVATAR: Int = 1
        const val STEP_UPLOADING_AVATAR: Int = 2
        const val STEP_AVATAR_UPLOADED: Int = 3
    }

    lateinit var tvUpdateAvatarHint: TextView
    lateinit var imgCircleAvatar: ImageView
}
