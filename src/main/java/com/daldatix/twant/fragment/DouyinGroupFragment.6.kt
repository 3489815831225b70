package com.daldatix.twant.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import cn.snailpad.easyjson.EasyJSONBase
import cn.snailpad.easyjson.EasyJSONObject
import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.entity.DouyinParticipantItem
import com.daldatix.twant.entity.VideoBean
import com.daldatix.twant.entity.order.DanmakuItem
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import java.io.IOException
import java.util.ArrayList
import okhttp3.Call

class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {
    lateinit var flParticipantList: FrameLayout

    private var itemCount = 0
    private var pageSize: Int = 10
    private var page = 0
    private var realPage = 0
    private var totalItemCount = -1
    private var loadMoreDataTaskCount: Int = 0

    private var position = 0
    private var nextAvatarIndex: Int = 0

    private var lastSurpriseLotteryRequest: Long = 0

    private fun doPaticipantListAnimation() {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 2000

        // 為ValueAnimator設置監聽器，動畫運行時會回調
        animator.addUpdateListener { animation ->
            val floatval = animation.animatedValue as Float
            // 頭像不足5個時不運行動畫
            if (flParticipantList.childCount < 5) {
                return@addUpdateListener
            }
            var child = flParticipantList.getChildAt(0)
            val child1 = flParticipantList.getChildAt(1)
            val child2 = flParticipantList.getChildAt(2)
            val child3 = flParticipantList.getChildAt(3)
            val child4 = flParticipantList.getChildAt(4)

            var params: FrameLayout.LayoutParams? = null

            params = child.layoutParams as FrameLayout.LayoutParams
            // Child i sits at partialAvatarDimenPx × (i + 1 − f) and drifts one slot left per run.
            // With f = 0.5, child1 is at 1.5 × partialAvatarDimenPx and child4 at 4.5 ×.
            params.leftMargin = (partialAvatarDimenPx * (1 - floatval)).toInt()
            child.layoutParams = params
            // The leftmost avatar fades and shrinks to zero while it slides out.
            child.alpha = 1 - floatval

            child.scaleX = 1 - floatval
            child.scaleY = 1 - floatval


            params = child1.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = (partialAvatarDimenPx * (2 - floatval)).toInt()
            child1.layoutParams = params

            params = child2.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = (partialAvatarDimenPx * (3 - floatval)).toInt()
            child2.layoutParams = params

            params = child3.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = (partialAvatarDimenPx * (4 - floatval)).toInt()
            child3.layoutParams = params

            params = child4.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = (partialAvatarDimenPx * (5 - floatval)).toInt()
            child4.layoutParams = params

            // The fifth avatar fades and grows in while it slides into the last slot.
            child4.alpha = floatval
            child4.scaleX = floatval
            child4.scaleY = floatval
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The end listener only continues the cycle while position indexes an item in the
                // adapter list. Returning here leaves the row where it is and starts no new
                // animation.
                if (position >= adapter.mList.size) {
                    return
                }
                var bean = adapter.mList[position] as VideoBean
                // The view that slid out is reused. It is removed from the front, given the next
                // avatar, and appended at slot 5, so childCount stays the same across cycles.
                var movingChild: View? = flParticipantList.getChildAt(0) // 去掉左邊最後一個，並插入到右邊

                var movingImageView:ImageView = movingChild as ImageView
                flParticipantList.removeView(movingChild)
                // nextAvatarIndex only grows. loadParticipantAvatar wraps it with a modulo.
                loadParticipantAvatar(bean.participantList, nextAvatarIndex, movingImageView)
                ++nextAvatarIndex
                val params = movingImageView.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = partialAvatarDimenPx * 5
                flParticipantList.addView(movingImageView, params)


                // Each run restarts itself when it ends, so the avatar row keeps scrolling until
                // the check above stops it.
                doPaticipantListAnimation()
            }
        })
        // 開始執行動畫
        animator.start()
    }

    private fun loadParticipantAvatar(
        participantList: ArrayList<DouyinParticipantItem>,
        index: Int,
        imgAvatar: ImageView
    ) {
        // With four or fewer participants nothing is loaded, so the recycled view keeps the
        // picture it already showed.
        if (participantList.size <= 4) {
            return
        }
        // The index wraps around the participant list. With 6 participants, index 7 loads
        // participant 1.
        val participant = participantList[index % participantList.size]

        if (StringUtil.isEmpty(participant.avatar)) {
            Glide.with(_mActivity).load(R.drawable.grey_default_avatar)
                .centerCrop().into(imgAvatar)
        } else {
            Glide.with(_mActivity).load(StringUtil.normalizeImageUrl(participant.avatar, 3))
                .centerCrop().into(imgAvatar)
        }
    }

    private fun requestSurpriseLottery(commonId: Int) {
        val now = System.currentTimeMillis()

        // Calls that arrive within 2000 ms of the last accepted one are dropped. The timestamp is
        // set before the request, so a failed request still blocks retries for that window.
        if (now - lastSurpriseLotteryRequest < 2000) {
            return
        }
        lastSurpriseLotteryRequest = now

        Api.postUI("/activity/surprise/lottery",
            EasyJSONObject.generate("commonId", commonId),
            object : UICallback() {
                override fun onFailure(call: Call?, e: IOException?) {
                    ToastUtil.showNetworkError(_mActivity, e)
                }

                override fun onResponse(call: Call?, responseStr: String?) {
                    try {
                        SLog.info("responseStr[%s]", responseStr)

                        val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                        if (ToastUtil.checkError(_mActivity, responseObj)) {
                            return
                        }

                        // prizeType, prizeId and winningId are stored before the winning check, so
                        // they keep these values even when the method returns early below.
                        prizeType = responseObj.optInt("data.prizeType")
                        val isWinning = responseObj.optBoolean("data.winning")
                        prizeId = responseObj.optInt("data.prizeId")
                        winningId = responseObj.optInt("data.winningId")

                        if (prizeType == 0 || isWinning == false) {
                            return
                        }

                        // The prize type is copied onto the current item, and only that row is
                        // refreshed.
                        val videoBean = adapter.mList[position] as VideoBean
                        videoBean.prizeType = prizeType
                        adapter.notifyItemChanged(position)

                        if (prizeType == 1 || prizeType == 2) {
                            restoreLottieContainer()
                            lottieContainer.visibility = View.VISIBLE
                            val title: String
                            val content: String

                            if (User.isLogin()) {
                                title = "恭喜你獲取"
                                if (prizeType == 1) {
                                    content = "一次免單購買機會"
                                    tvLottieActionTitle.text = "立即使用"
                                    // lottieAction records what the action button does: 3 for the
                                    // free-order chance, 2 for the coupon, 1 for login.
                                    lottieAction = 3
                                } else { // prizeType == 2
                                    content = "平臺優惠券一張"
                                    tvLottieActionTitle.text = "立即領取"
                                    lottieAction = 2
                                }
                            } else {
                                title = "趕緊登入吧"
                                content = "有機會刷到\n免單大獎喔"
                                tvLottieActionTitle.text = "我要登入"
                                lottieAction = 1
                            }
                            // The template holds literal ${title} and ${content} placeholders. The
                            // dollar sign is escaped so Kotlin does not treat them as string
                            // templates.
                            val jsonString = lottieJsonTemplate
                                .replace("\${title}", title, false)
                                .replace("\${content}", content, false)

                            // The cache key combines title and content, so each text pairing gets
                            // its own cached composition.
                            animationView.setAnimationFromJson(jsonString, "${title}_${content}")
                            animationView.playAnimation()
                        } else if (prizeType == 3 || prizeType == 4) {
                            // Prize types 3 and 4 only reveal the coupon hint. They do not use the
                            // Lottie dialog.
                            flCouponHintContainer.visibility = View.VISIBLE
                        }

                    } catch (e: Exception) {
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    }
                }
            })
    }

    fun loadData() {
        // Each call uses up one pending load request. The success handler chains the next call
        // while any remain, so loads run one at a time.
        if (loadMoreDataTaskCount > 0) {
            --loadMoreDataTaskCount
        }

        // page counts the pages already loaded, starting at 0, so the request asks for page + 1
        // and the counter is advanced immediately.
        val params: EasyJSONObject = EasyJSONObject.generate(
            "page", (page + 1),
            "pageSize", pageSize
        )
        ++page
        // realPage keeps counting after page is reset, so it identifies the very first load.
        ++realPage

        SLog.info("url[%s], params[%s]", "/discounts/list", params)

        Api.getUI("/discounts/list", params, object : UICallback() {
            override fun onFailure(call: Call?, e: IOException?) {
                ToastUtil.showNetworkError(_mActivity, e)
            }

            override fun onResponse(call: Call?, responseStr: String?) {
                try {
                    SLog.info("responseStr[%s]", responseStr)

                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    if (ToastUtil.checkError(_mActivity, responseObj)) {
                        return
                    }

                    val pageEntity = responseObj.optObject("datas.pageEntity")
                    // The total is read only from the first successful response.
                    if (totalItemCount == -1) {
                        totalItemCount = pageEntity.optInt("total")
                    }
                    val hasMore = pageEntity.optBoolean("hasMore")

                    val dataList = ArrayList<VideoBean>()
                    val goodsList = responseObj.optArray("datas.goodsList")

                    // The "no data" toast and early return apply only when the first load is
                    // empty. Later empty pages just append nothing.
                    if (realPage == 1 && goodsList.length() == 0) {
                        ToastUtil.info(_mContext, "暫無數據")
                        hideSoftInputPop()
                        return
                    }

                    val iterator: Iterator<Any> = goodsList.iterator()
                    while (iterator.hasNext()) {
                        val obj: EasyJSONObject = iterator.next() as EasyJSONObject
                        val imgList = ArrayList<String>()

                        val imageList = obj.optArray("imageList")

                        var twGoodsVideo = obj.optString("twGoodsVideo") // 視頻地址
                        // An item with a video URL is type 2, otherwise type 1. Image names are
                        // collected only for type 1, so imgList stays empty for videos.
                        val goodsVideoType = if (false == StringUtil.isEmpty(twGoodsVideo)) 2 else 1
                        if (2 == goodsVideoType) { // 視頻類型
                            twGoodsVideo = StringUtil.normalizeImageUrl(twGoodsVideo)
                        } else { // 圖片
                            val iterator1: Iterator<*> = imageList.iterator()
                            while (iterator1.hasNext()) {
                                val imageName: String = (iterator1.next() as EasyJSONObject).optString("imageName")
                                imgList.add(imageName)
                            }
                        }

                        val participantList = ArrayList<DouyinParticipantItem>()

                        val buyMemberList: Iterator<*> = obj.optArray("buyMemberList").iterator()
                        while (buyMemberList.hasNext()) {
                            val buyMemberObj = buyMemberList.next() as EasyJSONObject
                            val memberId = buyMemberObj.optInt("memberId")
                            val memberName = buyMemberObj.optString("memberName")
                            val avatar = buyMemberObj.optString("avatar")
                            val nickName = buyMemberObj.optString("nickName")
                            val mobileAreaCode = buyMemberObj.optString("mobileAreaCode")
                            val mobile = buyMemberObj.optString("mobile")
                            val participant = DouyinParticipantItem(memberId, memberName, avatar, nickName, mobileAreaCode, mobile, "")
                            participantList.add(participant)
                        }

                        val danmakuList = ArrayList<DanmakuItem>()
                        val barrageList: Iterator<*> = obj.optArray("barrageList").iterator()
                        while (barrageList.hasNext()) {
                            val barrageObj = barrageList.next()
                            // Each barrage entry is decoded from its JSON text into a DanmakuItem.
                            val danmakuItem = EasyJSONBase.jsonDecode(DanmakuItem::class.java, barrageObj.toString()) as DanmakuItem
                            danmakuList.add(danmakuItem)
                        }

                        val data = VideoBean(
                            goodsVideoType,
                            obj.optInt("storeId"),
                            obj.optInt("commonId"),
                            obj.optInt("goodsId"),
                            obj.optString("goodsName"),
                            obj.optString("goodsJingle"),
                            obj.optDouble("goodsPrice"),
                            obj.optDouble("lineationPrice"),
                            0,
                            0,
                            obj.optInt("enableCoupon") != 0,
                            obj.optInt("commentCount"),
                            obj.optInt("goodsFavorite"),
                            obj.optInt("isFavorite"),
                            obj.optInt("promotionType"),
                            obj.optString("promotionTitle"),
                            obj.optString("promotionEndTime"),
                            twGoodsVideo,
                            imgList,
                            obj.optObject("shareVo"),
                            danmakuList,
                            participantList
                        )

                        dataList.add(data)
                    }
                    // This adds the raw number of goods returned in this response.
                    itemCount += goodsList.length()

                    adapter.appendData(dataList)

                    // When the server reports no more pages, page goes back to 0, so the next load
                    // starts again from page 1 and the feed repeats.
                    if (hasMore == false) {
                        page = 0
                    }

                    // Only the first successful load selects item 0.
                    if (realPage == 1) {
                        doPageSelected(0)
                    }

                    if (loadMoreDataTaskCount > 0) {
                        loadData()
                    }
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }
}
