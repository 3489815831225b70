package com.daldatix.twant.fragment

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.adapter.DouyinListAdapter
import com.daldatix.twant.entity.VideoBean
import com.daldatix.twant.entity.order.DanmakuItem
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.ArtTextView
import com.daldatix.twant.widget.MarqueeTextView
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.base.Jarbon
import com.belnoren.lib_common.utils.SLog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 抖音拼團Fragment
 */
class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {
    lateinit var adapter: DouyinListAdapter

    lateinit var btnViewParticipantList: View
    lateinit var flStaticParticipantList: FrameLayout
    lateinit var flParticipantList: FrameLayout
    lateinit var tvParticipantCount: TextView
    private var participantCount: Int = 0

    lateinit var tvActivityName: TextView
    lateinit var imgActivityIndicator: ImageView
    lateinit var tvGroupRequireNum: TextView
    lateinit var tvActionButton: TextView

    lateinit var tvGoodsName: MarqueeTextView
    lateinit var tvGoodsJingle: TextView
    lateinit var tvCountDown: TextView
    lateinit var tvCommentCount: TextView

    private var position: Int = 0
    private var itemCount: Int = 0
    private var totalItemCount: Int = -1
    private val PRELOAD_ITEM_COUNT: Int = 0
    private var loadMoreDataTaskCount: Int = 0

    private var danmakuItemList: List<DanmakuItem>? = null
    private var danmakuCount: Int = 0 // 有多少條彈幕
    private var danmakuPlayCount: Int = 0
    private var danmakuAnimator1: ValueAnimator? = null
    private var danmakuAnimator2: ValueAnimator? = null

    private var bottomToolbarHidden = true

    private var actionText = ""
    private var groupRemainNumText = ""

    lateinit var tvGoodsPrice: ArtTextView // 拼單價格
    lateinit var tvOriginalPrice: TextView // 參考價格
    lateinit var imgCouponRedPoint: ImageView // 显示有優惠卷可领的小紅點

    private var isFirstSetArtText = true

    private var countDownTimer: CountDownTimer? = null


    fun doPageSelected(index: Int) {
        if (index > 0) {
            if (index == totalItemCount - 1) {
            }
        }
        // Stops playback from the previous page before this one may start its own video.
        GSYVideoManager.releaseAllVideos()

        position = index

        // Every adapter item reaching this method is expected to be a VideoBean; any other type
        // fails the cast.
        val videoBean: VideoBean = adapter.mList[index] as VideoBean

        tvGoodsName.stopScroll()//停止滚动
        tvGoodsName.text = videoBean.goodsName
        // Scroll duration grows with name length at 400 ms per character, so a 10-character name
        // scrolls over 4000 ms.
        tvGoodsName.setRndDuration(videoBean.goodsName.length * 2000 / 5) //设置随机速度
        tvGoodsName.startScroll()//开始滚动

        tvGoodsJingle.text = videoBean.goodsJingle

        if (videoBean.itemType == 2) {
            startVideo()
        }

        if (this.isFirstSetArtText) {
            // 首次設置價格時延時500毫秒
            tvGoodsPrice.postDelayed({
                tvGoodsPrice.text = StringUtil.formatFloat(videoBean.goodsPrice)
            }, 500)
            this.isFirstSetArtText = false
        } else {
            tvGoodsPrice.text = StringUtil.formatFloat(videoBean.goodsPrice)
        }

        tvOriginalPrice.text = StringUtil.formatFloat(videoBean.originalPrice)

        // 活動倒計時
        countDownTimer?.cancel()
        // The previous item's timer is cancelled just above, so an old countdown never overwrites
        // this item's text.
        if (!StringUtil.isEmpty(videoBean.promotionEndTime)) {
            val dateTime: Jarbon = Jarbon.parse(videoBean.promotionEndTime)
            val countdownTime: Long = dateTime.timestampMillis - System.currentTimeMillis()
            if (countdownTime > 0) {
                countDownTimer = object : CountDownTimer(countdownTime, 500) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Capped at the starting span so the display never shows more than the
                        // timer began with, even if the device clock moves back. Integer division
                        // drops partial seconds; 3725 s shows as 01:02:05.
                        val remainSeconds = (dateTime.timestampMillis - System.currentTimeMillis()).coerceAtMost(countdownTime) / 1000
                        tvCountDown.text = String.format("%02d:%02d:%02d",
                                remainSeconds / 3600, remainSeconds % 3600 / 60, remainSeconds % 60)
                    }

                    override fun onFinish() {
                        tvCountDown.text = "活動已結束"
                    }
                }
                countDownTimer?.start()
            } else {
                tvCountDown.text = "活動已結束"
            }
        }


        tvCommentCount.text = videoBean.commentCount.toString()+"條评论" // 評論數

        updateFavoriteView(videoBean.isLike, videoBean.goodsLike)

        if (videoBean.promotionType == 7) {
            actionText = ""
            tvActionButton.text = "砍一刀"
        } else {
            // Savings are the original minus the group price, e.g. 100 and 80 give "立省$20" in
            // formatFloat's format. Bargain items (type 7) get a fixed label instead.
            actionText = String.format("立省$%s", StringUtil.formatFloat(videoBean.originalPrice - videoBean.goodsPrice))
            tvActionButton.text = actionText
        }

        when (videoBean.promotionType) {
            4 -> {
                tvActivityName.text = "團購"
                imgActivityIndicator.setImageResource(R.drawable.icdy_activity_group)
                imgActivityIndicator.visibility = View.VISIBLE

                tvGroupRequireNum.text = videoBean.promotionTitle
                tvGroupRequireNum.visibility = View.VISIBLE
            }
            6 -> {
                tvActivityName.text = "秒殺"
                imgActivityIndicator.setImageResource(R.drawable.icdy_activity_seckill)
                imgActivityIndicator.visibility = View.VISIBLE

                tvGroupRequireNum.visibility = View.GONE
            }
            1 -> {
                tvActivityName.text = videoBean.promotionTitle
                imgActivityIndicator.visibility = View.GONE

                tvGroupRequireNum.visibility = View.GONE
            }
            7 -> {
                tvActivityName.text = "砍價"
                imgActivityIndicator.setImageResource(R.drawable.icdy_activity_bargain)
                imgActivityIndicator.visibility = View.VISIBLE

                tvGroupRequireNum.visibility = View.GONE
            }
            else -> {
                tvGroupRequireNum.visibility = View.GONE
            }
        }
        participantCount = videoBean.participantList.size

        // More than 4 participants switches from the static row to the animated row and the list
        // button.
        flStaticParticipantList.visibility = if (participantCount > 4) View.GONE else View.VISIBLE
        btnViewParticipantList.visibility = if (participantCount > 4) View.VISIBLE else View.GONE

        if (participantCount <= 4) {
            // 参与人数 <= 4人, 静态展示
            val avatarSize = Util.dip2px(22f)
            val avatarStroke = Util.dip2px(1f)
            flStaticParticipantList.removeAllViews()
            var index = 0
            for (participantItem in videoBean.participantList) {

                val avatarView = CircleImageView(_mActivity)
                if (StringUtil.isEmpty(participantItem.avatar)) {
                    Glide.with(_mActivity)
                            .load(R.drawable.grey_default_avatar)
                            .centerCrop()
                            .into(avatarView)
                } else {
                    Glide.with(_mActivity)
                            .load(StringUtil.normalizeImageUrl(participantItem.avatar, 6))
                            .centerCrop()
                            .into(avatarView)
                }

                val flParams = FrameLayout.LayoutParams(avatarSize, avatarSize)
                // Avatars are 22dp wide but step only 18dp apart, so each overlaps the previous by
                // 4dp; the fourth starts at 54dp.
                flParams.marginStart = Util.dip2px(18f) * index
                avatarView.borderColor = Color.WHITE
                avatarView.borderWidth = avatarStroke

                flStaticParticipantList.addView(avatarView, flParams)

                // At most four avatars are shown statically, matching the threshold of 4 used
                // above.
                index++
                if (index >= 4) {
                    break
                }
            }
        } else {
            // 参与人数 > 4人, 使用动画展示
            if (flParticipantList.childCount < 5) {
                // Returning here skips every later step for this page: the count label, danmaku,
                // toolbar, paging, lottery and comment loading.
                return
            }
            var  avatarView = flParticipantList.getChildAt(0) as ImageView
            loadParticipantAvatar(videoBean.participantList, 0, avatarView)

            avatarView = flParticipantList.getChildAt(1) as ImageView
            loadParticipantAvatar(videoBean.participantList, 1, avatarView)

            avatarView = flParticipantList.getChildAt(2) as ImageView
            loadParticipantAvatar(videoBean.participantList, 2, avatarView)

            avatarView = flParticipantList.getChildAt(3) as ImageView
            loadParticipantAvatar(videoBean.participantList, 3, avatarView)

            // 第5个头像初始为透明
            avatarView = flParticipantList.getChildAt(4) as ImageView
            loadParticipantAvatar(videoBean.participantList, 4, avatarView)
            // The fifth avatar starts fully transparent and becomes visible only through the
            // animation.
            avatarView.alpha = 0f
        }
        if (participantCount > 4) {
            tvParticipantCount.text = String.format("等%d人搶購", participantCount)
            tvParticipantCount.visibility = View.VISIBLE
        } else {
            tvParticipantCount.visibility = View.GONE
        }


        danmakuItemList = videoBean.danmakuItemList
        // danmakuItemList must be non-null here or this throws; an empty list simply plays
        // nothing.
        danmakuCount = danmakuItemList!!.size
        danmakuPlayCount = 0
        if (danmakuCount > 0) {
            // Listeners are removed before cancel, because cancel notifies end listeners and could
            // chain into the old item's next animation.
            danmakuAnimator1?.removeAllListeners()
            danmakuAnimator1?.cancel()
            danmakuAnimator2?.removeAllListeners()
            danmakuAnimator2?.cancel()
            doDanmakuAnimation1()
        }

        // A toolbar left open on the previous page is collapsed when the page changes.
        if (!bottomToolbarHidden) {
            toggleBottomToolbar()
        }

        SLog.info("itemCount[%d], totalItemCount[%d], index[%d], PRELOAD_ITEM_COUNT[%d]", itemCount, totalItemCount, index, PRELOAD_ITEM_COUNT)
        // With PRELOAD_ITEM_COUNT at 0, more data is requested only once index passes itemCount.
        if (index + PRELOAD_ITEM_COUNT > itemCount) {
            // 接近列表末尾時加載更多數據
            loadMoreDataTaskCount++

            loadData()
        }

        requestSurpriseLottery(videoBean.commonId)

        startActivityAnimation()

        loadCommentData(videoBean.commonId, 1)

        groupRemainNumText = videoBean.promotionTitle
        // The red dot shows only when this item has a coupon available.
        imgCouponRedPoint.visibility = if (videoBean.couponAvailable) View.VISIBLE else View.GONE
    }

}
