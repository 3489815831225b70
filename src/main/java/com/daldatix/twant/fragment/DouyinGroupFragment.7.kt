package com.daldatix.twant.fragment

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.R
import com.daldatix.twant.adapter.DouyinListAdapter
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.entity.VideoBean
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.CommentListPopup
import com.daldatix.twant.widget.CustomGsyVideo
import com.daldatix.twant.widget.DiscountReportPopup
import com.daldatix.twant.widget.DouyinGroupParticipantListPopup
import com.daldatix.twant.widget.SharePopup
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.shuyu.gsyvideoplayer.GSYVideoManager

class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {
    private var lottieAction = 0
    // 奖品类型
    var prizeType = 0
    // 奖品ID
    var prizeId = 0
    lateinit var douyinTutorialMask: View // 教学用
    lateinit var flCouponHintContainer: View // 提醒领取优惠券
    lateinit var lottieContainer: View // 动画容器
    lateinit var adapter: DouyinListAdapter
    private var position = 0
    lateinit var layoutManager: LinearLayoutManager
    private var countDownTimer: CountDownTimer? = null

    companion object {
        @JvmStatic
        fun newInstance(): DouyinGroupFragment {
            val fragment = DouyinGroupFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    // 这里只需要循环视频就可以了
    private fun startVideo() {
        // 停止其他视频
        GSYVideoManager.releaseAllVideos()

        // The 200 ms delay lets the list lay out the row at `position` before it is looked up; if
        // the row is not attached yet, `findViewByPosition` returns null and nothing plays.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val view = layoutManager.findViewByPosition(position)
                val gsyVideo = view?.findViewById<CustomGsyVideo>(R.id.gsy_video)
                SLog.info("gsyVideo[%s]", gsyVideo.toString())
                gsyVideo?.isLooping = true
                gsyVideo?.startPlayLogic()
                gsyVideo?.requestFocus()
            }, 200)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        Util.switchTranslucentMode(_mActivity as Activity, true)

        // `onSupportVisible` can fire before the list is set up, so the lateinit check avoids an
        // access crash; playback only starts when the current item is of type 2.
        if (this::layoutManager.isInitialized
            && position < adapter.mList.size
            && (adapter.mList[position] as VideoBean).itemType == 2
        ) {
            startVideo()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Pausing here keeps playback from continuing behind another page; `onSupportVisible`
        // restarts it when the page shows again.
        GSYVideoManager.onPause()

        Util.switchTranslucentMode(_mActivity as Activity, false)

    }

    override fun onDestroyView() {
        // Cancelling the timer here stops it from ticking into views that no longer exist after
        // the view is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * Returning true means this fragment always consumes the back key, so back only closes the
     * soft input popup and never pops the page by itself.
     */
    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        hideSoftInputPop()
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close_lottie -> {
                SLog.info("R.id.btn_close_lottie")
                // The argument is true only for the coupon action (2), which
                // `closeLottieContainer` treats differently from the others.
                closeLottieContainer(lottieAction == 2) // 优惠券特殊处理
            }

            R.id.btn_lottie_action, R.id.btn_lottie_action_placeholder -> {
                SLog.info("R.id.btn_lottie_action")
                // The container is closed before the action runs, so the follow-up page opens
                // without the overlay on top.
                closeLottieContainer(lottieAction == 2) // 优惠券特殊处理
                when(lottieAction) {
                    1 -> { // 登录
                        Util.showLoginFragment()
                    }

                    2 -> { // 优惠券
                        // A zero prize id means there is no coupon activity to search, so no page
                        // is opened.
                        if (prizeId != 0) {
                            // 延迟一秒后再跳转
                            lottieContainer.postDelayed({
                                Util.startFragment(SearchResultFragment.newInstance(
                                    SearchType.GOODS.name,
                                    EasyJSONObject.generate(
                                        "keyword", "",
                                        "couponActivityId", prizeId
                                    ).toString()
                                ))
                            }, 1000L)
                        }
                    }

                    3 -> { // 钱
                        // Goods are loaded only for prize type 1 with a positive id; a buy type of
                        // 2 is passed here, while the goods button passes 0 or 1.
                        if (prizeType == 1 && prizeId > 0) {
                            loadGoodsData(prizeId, 0, 2)
                        }
                    }
                }
            }

            R.id.btn_test -> {
                val videoBean = adapter.mList[2] as VideoBean
                videoBean.prizeType = 3
                adapter.notifyItemChanged(2)
            }

            R.id.btn_like -> { // 切换收藏状态
                if (!User.isLogin()) {
                    Util.showLoginFragment()
                    return
                }
                switchFavoriteState()
            }

            R.id.btn_back -> {
                hideSoftInputPop()
            }

            R.id.btn_search -> {

                Util.startFragment(
                    SearchResultFragment.newInstance(
                        SearchType.GOODS.name,
                        EasyJSONObject.generate("keyword", "").toString()
                    )
                )
            }

            R.id.btn_tags -> {

                Util.startFragment(CouponFragment.newInstance())
            }

            R.id.btn_goto_activity_list -> {
                // `position` can run past the list when it is empty or shorter than expected; this
                // bounds check guards every later `mList[position]` read.
                if (position >= adapter.mList.size) {
                    return
                }

                val videoBean = adapter.mList[position] as VideoBean  // 获取当前视频
                when (videoBean.promotionType) {
                    1 -> {
                        Util.startFragment(
                            SearchResultFragment.newInstance(
                                SearchType.GOODS.name,
                                EasyJSONObject.generate("keyword", "", "promotion", 1).toString()
                            )
                        )
                    }

                    4 -> { // 团购
                        Util.startFragment(GroupInfoListFragment.newInstance())
                    }

                    6 -> { // 秒杀
                        Util.startFragment(SecKillFragment.newInstance())
                    }

                    7 -> { // 砍价
                        Util.startFragment(BargainListFragment.newInstance())
                    }
                }
            }

            R.id.btn_my_follow -> { // 我的关注
                // 关注我的 0，我的关注 1
                Util.startFragment(MyFollowFragment.newInstance(1))
            }

            R.id.btn_view_participant_list, R.id.fl_static_participant_list -> {
                if (position >= adapter.mList.size) {
                    return
                }

                val videoBean = adapter.mList[position] as VideoBean // 获取当前视频
                // The popup shows the current video's participants; the keyboard setting below
                // stops the popup from shifting.
                DouyinGroupParticipantListPopup(_mActivity, videoBean.participantList)
                    .let {
                        XPopup.Builder(context)
                            .moveUpToKeyboard(false) // 输入框不要移动
                            .asCustom(it)
                            .show()
                    }
            }

            R.id.btn_goto_goods -> {
                if (position >= adapter.mList.size) {
                    return
                }

                val videoBean = adapter.mList[position] as VideoBean  // 获取当前视频
                // Group-buy videos (promotion type 4) open the goods with buy type 1; every other
                // promotion type uses 0.
                val buyType = if (videoBean.promotionType == 4) 1 else 0
                loadGoodsData(videoBean.commonId, videoBean.goodsId, buyType)
            }

            R.id.btn_share -> {
                if (position >= adapter.mList.size) {
                    return
                }

                val videoBean = adapter.mList[position] as VideoBean
                val commonId = videoBean.commonId
                val goodsName = videoBean.goodsName
                val goodsJingle = videoBean.goodsJingle
                val activityType = videoBean.promotionType
                val shareVo = videoBean.shareVo
                val shareUrl = shareVo.optString("shareUrl")
                val goodsImage = shareVo.optString("image")
                val goodsPrice = videoBean.goodsPrice
                // The CNY price is filled from the same `goodsPrice` field as the plain price, so
                // both share fields carry one value.
                val cnyGoodsPrice = videoBean.goodsPrice

                XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false) // 输入框不要移动
                    .asCustom(
                        SharePopup(
                            _mActivity,
                            shareUrl,
                            goodsName,
                            goodsJingle,
                            goodsImage,
                            EasyJSONObject.generate(
                                "shareType", 2, // 分享商品
                                "commonId", commonId,
                                "goodsName", goodsName,
                                "promotionType", activityType,
                                "goodsImage", goodsImage,
                                "goodsPrice", goodsPrice,
                                "cnyPrice", cnyGoodsPrice,
                                "goodsModel", 0
                            )
                        )
                    )
                    .show()
            }

            R.id.btn_home -> {
                // Each bottom-bar button first selects a tab in `MainFragment` (0 home, 1
                // messages, 3 cart, 4 my), then pops back to it without removing `MainFragment`
                // itself.
                MainFragment.getInstance().showHideFragment(0)
                popTo(MainFragment::class.java, false)
            }
            R.id.btn_message -> {
                MainFragment.getInstance().showHideFragment(1)
                popTo(MainFragment::class.java, false)
            }
            R.id.btn_cart -> {
                MainFragment.getInstance().showHideFragment(3)
                popTo(MainFragment::class.java, false)
            }
            R.id.btn_my -> {
                MainFragment.getInstance().showHideFragment(4)
                popTo(MainFragment::class.java, false)
            }

            R.id.btn_view_all_comment -> {
                if (position >= adapter.mList.size) {
                    return
                }

                val videoBean = adapter.mList[position] as VideoBean
                val commonId = videoBean.commonId
                XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false) // 输入框不要移动
                    .asCustom(CommentListPopup(_mActivity, commonId, 3))
                    .show()
                return

            }

            R.id.ll_goods_name_container, R.id.tv_goods_jingle -> {
                if (position >= adapter.mList.size) {
                    return
                }

                val videoBean = adapter.mList[position] as VideoBean  // 获取当前视频

                Util.startFragment(NewGoodsDetailFragment.newInstance(videoBean.commonId, videoBean.goodsId))
            }

            R.id.fl_coupon_hint_container -> {
                // Unlike the other handlers, this one has no bounds check on `position` before
                // reading the list.
                val videoBean = adapter.mList[position] as VideoBean  // 获取当前视频
                // The hint is hidden before the coupon is claimed, so a second tap cannot claim it
                // again from this view.
                flCouponHintContainer.visibility= View.GONE
                handleReceiveCoupon(videoBean)
            }

            R.id.btn_discount_report -> {
                XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false)
                    .asCustom(DiscountReportPopup(_mActivity, this@DouyinGroupFragment))
                    .show()
            }

            R.id.btn_learned -> {
                // The stored flag marks the tutorial as seen so the mask can stay hidden on later
                // visits.
                Hawk.put("douyin_tutorial_learned", true)
                douyinTutorialMask.visibility = View.GONE
            }
        }
    }
}
