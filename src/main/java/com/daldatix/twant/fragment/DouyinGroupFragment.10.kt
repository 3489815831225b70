package com.daldatix.twant.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils.SECOND_IN_MILLIS
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.constant.RequestCode
import com.daldatix.twant.entity.DouyinGoodsCommentItem
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import okhttp3.Call
import java.io.IOException

/**
 * 视频拼团视频
 */
class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {
    lateinit var llDanmakuItem: View
    private var danmakuAnimator1: ValueAnimator? = null

    var commentList: ArrayList<DouyinGoodsCommentItem> = ArrayList()
    private var danmakuAnimator2: ValueAnimator? = null

    /**
     * The RequestCode ordinal is used as the request code for the system album.
     */
    override fun uploadDiscountReportImage() {
        openSystemAlbumIntent(RequestCode.UPLOAD_DISCOUNT_REPORT_IMAGE.ordinal);
    }

    companion object {
        @JvmStatic
        fun newInstance(): DouyinGroupFragment {
            val fragment = DouyinGroupFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }

    fun doDanmakuAnimation2() { // 平移效果
        danmakuAnimator2 = ValueAnimator.ofFloat(0f, 1f)
        danmakuAnimator2?.interpolator = DecelerateInterpolator() // 设置减速插值器
        danmakuAnimator2?.duration = 2000
        danmakuAnimator2?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val alpha = 1- value
            llDanmakuItem.alpha = alpha

            // translationY goes from danmakuTranslationY to twice that value over the run. For
            // example, with a value of 40 the item slides from 40 to 80 while alpha drops from 1
            // to 0.
            val y = danmakuTranslationY * (1+ value)
            llDanmakuItem.translationY = y
        }
        danmakuAnimator2?.start()
        // The listener is added after start(), so onAnimationStart is delivered only if the
        // animator has not started yet at that point.
        danmakuAnimator2?.addListener(DoDanmakuAnimation2Listener(this))
    }

    private class DoDanmakuAnimation2Listener(private val fragment: DouyinGroupFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // The goods button stays disabled while the item fades out and is enabled again when
            // the animation ends.
            fragment.btnOpenGoods?.isEnabled = false
        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.btnOpenGoods?.isEnabled = true
            // After the fade-out ends, wait two seconds before showing the next comment, so each
            // comment has a gap before the next one starts.
            val delay = SECOND_IN_MILLIS * 2L
            Handler().postDelayed(Runnable {
                fragment.currCommentPosition = fragment.currCommentPosition + 1
                // When the index passes the last comment, the next page is requested instead.
                // currPage is incremented before the request, so each round of the loop asks for a
                // new page.
                if (fragment.currCommentPosition < fragment.commentList.size) {
                    // 继续播放下一条评论
                    fragment.doDanmakuAnimation1()
                } else {
                    // 播放完毕，加载新的评论数据
                    fragment.loadCommentData(fragment.bindId, fragment.currPage.incrementAndGet())
                }
            }, delay)
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    private fun loadCommentData(commonId: Int, page: Int) {
        try {
            // channel is fixed at 3. bindId and page select which comment page is returned.
            val params = EasyJSONObject.generate("channel", 3, "bindId", commonId, "page", page)
            val token = User.getToken()
            // The token is added only when the user has one, so the request is also sent without a
            // login.
            if (!StringUtil.isEmpty(token)) {
                params.set("token", token)
            }
            SLog.info("params[%s]", params.toString())
            Api.postUI("/app/comment/list", params, object : UICallback() {
                override fun onFailure(call: Call, e: IOException) {
                    ToastUtil.showNetworkError(context, e)
                }

                override fun onResponse(call: Call, responseStr: String) {
                    try {
                        SLog.info("responseStr[%s]", responseStr)
                        val result = EasyJSONObject.parse(responseStr) as EasyJSONObject

                        if (ToastUtil.checkError(context, result)) {
                            return
                        }

                        // The list is cleared only after a successful, error-free response. A
                        // failed request leaves the old comments and the index unchanged.
                        commentList.clear()
                        for (item in result.getSafeArray("datas.comments")) {
                            item as EasyJSONObject
                            val name = item.optString("memberVo.nickName")
                            val content = item.optString("content")
                            commentList.add(DouyinGoodsCommentItem(name, content))
                        }

                        // The index is reset to zero because the list now holds only the new page.
                        currCommentPosition = 0
                        commentListAdapter.setNewData(commentList)
                    } catch (e: Exception) {
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    }
                }
            })
        } catch (e: Exception) {
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }

}
