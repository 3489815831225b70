package com.daldatix.twant.fragment

import android.animation.ValueAnimator
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.ArtTextView
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import kotlin.math.sin

class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {
    lateinit var rvCommentList: RecyclerView
    private var snsCountDownTime: CountDownTimer? = null
    lateinit var tvGoodsPrice: ArtTextView

    /**
     * 短标题价格动画
     */
    private fun startPriceAnimation() {
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 2.0f)
        valueAnimator.apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // value runs 0→2, so |1 - value| goes 1→0→1 and scale goes 0.9→0.8→0.9 each
                // second, a shrink-and-return pulse with no jump at restart.
                val scale = 0.8f + (Math.abs(1 - value)) / 5
                tvGoodsPrice.scaleX = scale
                tvGoodsPrice.scaleY = scale
            }
        }
        valueAnimator.start()
    }

    /**
     * 价格标签背景, 缩放动画
     */
    private fun startActivityAnimation() {
        SLog.info("startActivityAnimation()")
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 2.0f)
        valueAnimator.apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = 2
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // Inverse of the price pulse: scale goes 1.0→1.05→1.0 as value passes 1;
                // repeatCount 2 gives three cycles, three seconds in all.
                val scale = 1.0f + (1.0f - Math.abs(1.0f - value)) / 20
                vwPriceLabelBg.scaleX = scale
            }
        }
        valueAnimator.start()
    }

    /**
     * 分享动画
     */
    private fun startSnsAnimation() {
        val TOTAL = Util.dip2px(2.0f)
        // Two full sine periods (4π) per 500 ms run, so the icon shakes left and right twice,
        // ending at zero offset.
        val valueAnimator = ValueAnimator.ofFloat(0.0f, Math.PI.toFloat() * 4)
        valueAnimator.apply {
            interpolator = LinearInterpolator()
            duration = 500
            repeatCount = 1
            repeatCount = 1
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // Offset stays within ±2dp, converted to pixels once before the animation starts.
                val translationX = (TOTAL.toDouble() * sin(value.toDouble())).toFloat()
                iconSns.translationX = translationX
            }
        }
        valueAnimator.start()
    }

    /**
     * 每3秒切换一次分享图标, 评论数不少于3条时同时滚动评论列表
     */
    private fun changeSnsIcon() {
        // Long.MAX_VALUE makes the timer tick every 3 seconds for as long as it runs; onFinish is
        // never reached in practice.
        snsCountDownTime = object : CountDownTimer(Long.MAX_VALUE, 3000) {
            override fun onTick(millisUntilFinished: Long) {
                iconSns.setImageResource(snsIconList[currSnsIconIndex])
                // Wraps the index so the icons cycle in order.
                currSnsIconIndex = (currSnsIconIndex + 1) % snsIconList.size
                startSnsAnimation()
                // With fewer than three comments, the list is not scrolled.
                if (commentList.size >= 3) {
                    rvCommentList.smoothScrollToPosition(++currCommentPosition)
                }
            }

            override fun onFinish() {

            }
        }
        snsCountDownTime?.start()
    }
}
