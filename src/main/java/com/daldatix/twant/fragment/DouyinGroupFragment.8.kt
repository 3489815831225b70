package com.daldatix.twant.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import cn.snailpad.easyjson.EasyJSONObject
import com.airbnb.lottie.LottieAnimationView
import com.daldatix.twant.R
import com.daldatix.twant.TwantApplication
import com.daldatix.twant.adapter.DouyinListAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.constant.RequestCode
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.entity.VideoBean
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.DouyinReceiveAvatarCouponPopup
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.task.TaskObserver
import com.belnoren.lib_common.utils.FileUtil
import com.belnoren.lib_common.utils.SLog
import com.orhanobut.hawk.Hawk
import java.io.IOException
import kotlin.jvm.JvmStatic
import okhttp3.Call

class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {
    companion object {
        @JvmStatic
        fun newInstance(): DouyinGroupFragment {
            val fragment = DouyinGroupFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    lateinit var adapter: DouyinListAdapter
    private var avatarCouponPopupInst: DouyinReceiveAvatarCouponPopup? = null
    lateinit var icLike: ImageView
    lateinit var lottieAnimationLike: LottieAnimationView
    lateinit var lottieContainer: View
    private var position = 0
    lateinit var thumbAnimationView: LottieAnimationView
    lateinit var tvCartItemCount: TextView
    lateinit var tvLikeCount: TextView
    lateinit var vwLottieMask: View

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        SLog.info("onActivityResult, requestCode[%d], resultCode[%d]", requestCode, resultCode)
        // Cancelled or failed picks return early, so the branches below can assume data was filled
        // in.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == RequestCode.OPEN_ALBUM.ordinal) {
            // 相册
            val uri: Uri? = data!!.data
            val absolutePath: String = FileUtil.getRealFilePath(activity, uri)

            if (avatarCouponPopupInst != null) {
                avatarCouponPopupInst!!.setAvatarPath(absolutePath)
            }
        } else if (requestCode == RequestCode.UPLOAD_DISCOUNT_REPORT_IMAGE.ordinal) {
            // 相册
            val uri: Uri? = data!!.data
            val absolutePath: String = FileUtil.getRealFilePath(activity, uri)
            SLog.info("absolutePath[%s]", absolutePath)

            // The upload result arrives as the observer's message; an empty string means the
            // upload failed.
            val endTask = object : TaskObserver() {
                override fun onMessage() {
                    val url: String = message as String

                    // 上传图片失败
                    if (StringUtil.isEmpty(url)) {
                        ToastUtil.error(_mActivity, "上傳圖片失敗")
                        return
                    }

                    EBMessage.postMessage(EBMessageType.MESSAGE_TYPE_UPLOAD_DISCOUNT_REPORT_IMAGE, url)
                }
            }

            // The upload runs on the shared thread pool, and the same observer is passed twice,
            // once as each of the task's two observer arguments.
            TwantApplication.getThreadPool().execute(UploadDiscountReportImageTask(absolutePath, endTask, endTask))
        }
    }

    private fun switchFavoriteState() {
        val token = User.getToken()

        if (StringUtil.isEmpty(token)) {
            Util.showLoginFragment(_mActivity)
            return
        }

        val videoBean = adapter.mList[position] as VideoBean
        // Flips between 0 and 1 on the assumption that isLike only ever holds 0 or 1; any other
        // value would give a negative or out-of-range state.
        videoBean.isLike = 1 - videoBean.isLike

        // The count is adjusted locally so the view updates at once; for example 10 likes become
        // 11 on like and 9 on unlike. The server total overwrites it later.
        val goodsLike: Int = if (videoBean.isLike == 1) {
            videoBean.goodsLike + 1
        } else {
            videoBean.goodsLike - 1
        }
        // The local state is shown before the request is sent, so a failed request leaves the
        // toggled state and adjusted count on screen.
        updateFavoriteView(videoBean.isLike, goodsLike, true)

        Api.postUI("/app/goods/favorite", EasyJSONObject.generate(
                "commonId", videoBean.commonId,
                "state", videoBean.isLike,
                "clientType", "android",
                "token", token), object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(_mActivity, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)
                    val responseJson: EasyJSONObject = EasyJSONObject.parse(responseStr)
                    if (ToastUtil.checkError(_mActivity, responseJson)) {
                        return
                    }

                    // 将收藏合计更新
                    videoBean.goodsLike = responseJson.optInt("datas.goodsFavorite")
                    // The icon is left as set by the optimistic update; only the number is
                    // refreshed from the response.
                    tvLikeCount.text = videoBean.goodsLike.toString()
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    fun updateFavoriteView(isLike: Int, likeCount: Int, showAnimation: Boolean = false) {
        icLike.setImageResource(if (isLike == 1) {
            R.drawable.icdy_fav_filled
        } else {
            R.drawable.icdy_fav_outline
        })

        tvLikeCount.text = likeCount.toString()

        // The like animation plays only when turning a like on with showAnimation set; unliking
        // just swaps the icon back to the outline.
        if (isLike == 1 && showAnimation) {
            icLike.visibility = View.GONE
            lottieAnimationLike.visibility = View.VISIBLE
            lottieAnimationLike.playAnimation()

            thumbAnimationView.visibility = View.VISIBLE
            thumbAnimationView.playAnimation()
        }
    }

    fun updateCartItemCountView() {
        // A missing cart count is read as 0, which hides the badge rather than showing "0".
        val cartItemCount = Hawk.get("cart_item_count", 0)
        SLog.info("cartItemCount[%d]", cartItemCount)

        if (cartItemCount == 0) {
            tvCartItemCount.visibility = View.GONE
        } else {
            tvCartItemCount.text = cartItemCount.toString()
            tvCartItemCount.visibility = View.VISIBLE
        }
    }

    private fun loadGoodsData(commonId: Int, goodsId: Int, buyType: Int) {
        val url = "/goods/detail/${commonId}"
        SLog.info("url[%s]", url)

        Api.getUI(url, null, object : UICallback() {
            override fun onFailure(call: Call?, e: IOException?) {
                ToastUtil.showNetworkError(_mActivity, e)
            }

            override fun onResponse(call: Call?, responseStr: String?) {
                try {
                    SLog.info("responseStr[%s]", responseStr)

                    val responseObj: EasyJSONObject = EasyJSONObject.parse(responseStr)

                    if (ToastUtil.checkError(_mActivity, responseObj)) {
                        return
                    }

                    val spuVo: EasyJSONObject = responseObj.optObject("datas.spuVo")
                    val goodsName: String = spuVo.optString("goodsName")

                    // The spec popup is given the detail's spuVo and goods name along with the ids
                    // and buy type passed in here.
                    showSpecSelectPopup(spuVo, commonId, goodsId, goodsName, 2, -1, buyType)
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    private fun closeLottieContainer(animationMode: Boolean) {
        if (animationMode) {
            // 縮小、旋轉並移出

            val surface: Pair<Int, Int> = Util.getScreenDimension(_mContext)
            // Vertical travel is half the screen height less 30dp, moving the container up;
            // horizontal travel is a fixed 90dp to the right. With a 2000px screen at 3x density
            // that is 1000 - 90 = 910px up and 270px right.
            val locationY: Int = surface.second / 2 - Util.dip2px(30f)
            val locationX: Int = Util.dip2px(90f)
            SLog.info("locationY[%d]", locationY)

            // The mask is hidden at the start so it does not stay on screen while the container
            // shrinks away.
            vwLottieMask.visibility = View.GONE

            // The value runs from 1 down to 0 over 800ms and drives scale, rotation and offset
            // together.
            val animator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                interpolator = LinearInterpolator()
                duration = 800 // 動畫時長
            }

            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Float
                    lottieContainer.scaleX = value
                    lottieContainer.scaleY = value

                    // One full turn over the animation: 0 degrees at the start, 360 at the end.
                    lottieContainer.rotation = (1 - value) * 360

                    // 同時進行位移
                    lottieContainer.translationX = (1 - value) * locationX
                    // (value - 1) is negative once the animation starts, so the container moves
                    // upward, reaching -locationY at the end.
                    lottieContainer.translationY = (value - 1) * locationY
                }
            })

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    SLog.info("onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    lottieContainer.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    SLog.info("onAnimationCancel")
                    // A cancelled animation still hides the container, so it never stays
                    // half-shrunk on screen.
                    lottieContainer.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {
                    SLog.info("onAnimationRepeat")
                }
            })

            animator.start()
        } else {
            // 直接視覺隱藏
            lottieContainer.visibility = View.GONE
        }
    }

    /**
     * Undoes every transform set by the closing animation and shows the mask again, so the
     * container can be shown at full size. The container's own visibility is not changed here.
     */
    private fun restoreLottieContainer() {
        lottieContainer.scaleX = 1.0f
        lottieContainer.scaleY = 1.0f
        lottieContainer.rotation = 0f
        lottieContainer.translationX = 0f
        lottieContainer.translationY = 0f
        vwLottieMask.visibility = View.VISIBLE
    }
}
