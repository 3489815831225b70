package com.daldatix.twant.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.daldatix.twant.R
import com.daldatix.twant.adapter.DouyinGoodsCommentListAdapter
import com.daldatix.twant.adapter.DouyinListAdapter
import com.daldatix.twant.adapter.ScrollSpeedLinearLayoutManger
import com.daldatix.twant.entity.DouyinGoodsCommentItem
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.util.AssetsUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.ArtTextView
import com.daldatix.twant.widget.MarqueeTextView
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import com.orhanobut.hawk.Hawk

class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {

    private val commentList = ArrayList<DouyinGoodsCommentItem>()
    /**
     * This field is shadowed by the onPageSelected parameter of the same name, so that callback
     * does not update it.
     */
    private var position = 0
    private var danmakuTranslationY = 0
    private var partialAvatarDimenPx = 0
    lateinit var flParticipantList: FrameLayout
    lateinit var imgActivityIndicator: ImageView
    lateinit var btnGotoGoods: View
    lateinit var flCouponHintContainer: View
    lateinit var adapter: DouyinListAdapter
    lateinit var animationView: LottieAnimationView
    lateinit var btnViewParticipantList: View
    lateinit var clBottomToolbar: View
    lateinit var commentListAdapter: DouyinGoodsCommentListAdapter
    lateinit var douyinTutorialMask: View
    lateinit var flStaticParticipantList: FrameLayout
    lateinit var icLike: ImageView
    lateinit var iconSns: ImageView
    lateinit var imgCouponRedPoint: ImageView
    lateinit var imgDanmakuAvatar: ImageView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var llDanmakuItem: View
    lateinit var lottieAnimationLike: LottieAnimationView
    lateinit var lottieContainer: View
    lateinit var lottieJsonTemplate: String
    lateinit var rvCommentList: RecyclerView
    lateinit var thumbAnimationView: LottieAnimationView
    lateinit var thumbLottieJsonTemplate: String
    lateinit var tvActionButton: TextView
    lateinit var tvActivityName: TextView
    lateinit var tvCartItemCount: TextView
    lateinit var tvCommentCount: TextView
    lateinit var tvCountDown: TextView
    lateinit var tvDanmakuContent: TextView
    lateinit var tvGoodsJingle: TextView
    lateinit var tvGoodsName: MarqueeTextView
    lateinit var tvGoodsPrice: ArtTextView
    lateinit var tvGroupRequireNum: TextView
    lateinit var tvLikeCount: TextView
    lateinit var tvLottieActionTitle: TextView
    lateinit var tvOriginalPrice: TextView
    lateinit var tvParticipantCount: TextView
    lateinit var vpList: ViewPager2
    lateinit var vwBottomToolbarAnchor: View
    lateinit var vwLottieMask: View
    lateinit var vwPriceLabelBg: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        llDanmakuItem = view.findViewById(R.id.ll_danmaku_item)!!
        imgDanmakuAvatar = view.findViewById(R.id.img_danmaku_avatar)!!
        tvDanmakuContent = view.findViewById(R.id.tv_danmaku_content)!!

        // Negative so the danmaku item moves upward; at a density of 3, 38dp gives -114px.
        danmakuTranslationY = -Util.dip2px(38f)

        douyinTutorialMask = view.findViewById(R.id.douyin_tutorial_mask)!!
        // Defaults to false, so on first launch or when the key is missing the tutorial mask is
        // shown; the "learned" button is wired below.
        val learned = Hawk.get("douyin_tutorial_learned", false)
        if (!learned) {
            douyinTutorialMask.visibility = View.VISIBLE
        }

        // getDimension returns a float in pixels; toInt truncates it, so 30.75px becomes 30.
        partialAvatarDimenPx = resources.getDimension(R.dimen.partial_douyin_avatar_dimen).toInt()

        lottieContainer = view.findViewById(R.id.lottie_container)!!
        vwLottieMask = view.findViewById(R.id.vw_lottie_mask)!!
        // The text is kept as a template rather than applied now; unlike the thumb animation, it
        // is only stored here.
        lottieJsonTemplate = AssetsUtil.loadText(_mContext, "lottie/lottery_result_animation.json")
        animationView = view.findViewById(R.id.animation_view)!!
        tvLottieActionTitle = view.findViewById(R.id.tv_lottie_action_title)!!

        thumbAnimationView = view.findViewById(R.id.thumb_animation_view)!!
        thumbLottieJsonTemplate = AssetsUtil.loadText(_mContext, "lottie/thumb.json")
        // "thumb" is the cache key, so later loads of the same JSON can reuse the parsed
        // composition.
        thumbAnimationView.setAnimationFromJson(thumbLottieJsonTemplate, "thumb")

        btnGotoGoods = view.findViewById(R.id.btn_goto_goods)
        btnGotoGoods.setOnClickListener(this)

        vwPriceLabelBg = view.findViewById(R.id.vw_price_label_bg)
        iconSns = view.findViewById(R.id.icon_sns)!!
        imgCouponRedPoint = view.findViewById(R.id.img_coupon_red_point)!!

        lottieAnimationLike = view.findViewById(R.id.lottie_animation_like)!!
        val json_heart_beat = AssetsUtil.loadText(_mContext, "lottie/heart_beat.json")
        // If the asset is missing or empty, no animation is set and no listener is attached, so
        // the like button never swaps back from the animation by itself.
        if (!StringUtil.isEmpty(json_heart_beat)) {
            lottieAnimationLike.setAnimationFromJson(json_heart_beat, "heart_beat")
            lottieAnimationLike.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    SLog.info("onAnimationStart")
                }

                // When the heartbeat finishes, the static like icon replaces the animation; icLike
                // is assigned later in this method, before any tap can start the animation.
                override fun onAnimationEnd(animation: Animator) {
                    SLog.info("onAnimationEnd")
                    lottieAnimationLike.visibility = View.GONE
                    icLike.visibility = View.VISIBLE
                }

                // On cancel the views stay as they are, so the animation view may remain visible
                // instead of icLike.
                override fun onAnimationCancel(animation: Animator) {
                    SLog.info("onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    SLog.info("onAnimationRepeat")
                }
            })
        }

        Util.setOnClickListener(view, R.id.ll_goods_name_container, this)
        Util.setOnClickListener(view, R.id.tv_goods_jingle, this)
        Util.setOnClickListener(view, R.id.btn_learned, this)
        Util.setOnClickListener(view, R.id.btn_close_lottie, this)
        Util.setOnClickListener(view, R.id.btn_lottie_action_placeholder, this)
        Util.setOnClickListener(view, R.id.btn_lottie_action, this)
        Util.setOnClickListener(view, R.id.btn_home, this)
        Util.setOnClickListener(view, R.id.btn_message, this)
        Util.setOnClickListener(view, R.id.btn_cart, this)
        Util.setOnClickListener(view, R.id.btn_my, this)
        Util.setOnClickListener(view, R.id.btn_back, this)
        Util.setOnClickListener(view, R.id.btn_like, this)
        Util.setOnClickListener(view, R.id.btn_search, this)
        Util.setOnClickListener(view, R.id.btn_goto_activity_list, this)

        btnViewParticipantList = view.findViewById(R.id.btn_view_participant_list)
        btnViewParticipantList.setOnClickListener(this)

        Util.setOnClickListener(view, R.id.btn_tags, this)
        Util.setOnClickListener(view, R.id.btn_my_follow, this)
        Util.setOnClickListener(view, R.id.btn_share, this)
        Util.setOnClickListener(view, R.id.btn_close, this)
        Util.setOnClickListener(view, R.id.btn_view_all_comment, this)

        flCouponHintContainer = view.findViewById(R.id.fl_coupon_hint_container)
        flCouponHintContainer.setOnClickListener(this)

        tvCartItemCount = view.findViewById(R.id.tv_cart_item_count)!!
        tvCountDown = view.findViewById(R.id.tv_count_down)!!
        tvGoodsName = view.findViewById(R.id.tv_goods_name)!!
        tvGoodsJingle = view.findViewById(R.id.tv_goods_jingle)!!
        tvGoodsPrice = view.findViewById(R.id.tv_goods_price)!!
        tvOriginalPrice = view.findViewById(R.id.tv_original_price)!!
        tvActionButton = view.findViewById(R.id.tv_action_button)!!

        clBottomToolbar = view.findViewById(R.id.cl_bottom_toolbar)
        vwBottomToolbarAnchor = view.findViewById(R.id.vw_bottom_toolbar_anchor)
        icLike = view.findViewById(R.id.ic_like)!!
        tvLikeCount = view.findViewById(R.id.tv_like_count)!!
        tvCommentCount = view.findViewById(R.id.tv_comment_count)!!

        tvGroupRequireNum = view.findViewById(R.id.tv_group_require_num)!!
        tvActivityName = view.findViewById(R.id.tv_activity_name)!!

        imgActivityIndicator = view.findViewById(R.id.img_activity_indicator)!!
        flParticipantList = view.findViewById(R.id.fl_participant_list)

        flStaticParticipantList = view.findViewById(R.id.fl_static_participant_list)
        flStaticParticipantList.setOnClickListener(this)

        tvParticipantCount = view.findViewById(R.id.tv_participant_count)!!

        vpList = view.findViewById(R.id.vp_list)
        // The adapter is attached before the inner RecyclerView is touched below, so its layout
        // manager exists when it is read.
        adapter = DouyinListAdapter(null, this, 1, null)
        vpList.adapter = adapter

        // ViewPager2 hosts its pages in an internal RecyclerView as its first child; this cast
        // relies on that layout and fails if the child order changes.
        val recyclerView = vpList.getChildAt(0) as RecyclerView
        // A RecyclerView accepts only one fling listener, and ViewPager2 installs its own snap
        // helper as that listener; clearing it first keeps attachToRecyclerView from throwing
        // IllegalStateException.
        recyclerView.onFlingListener = null
        val pagerSnapHelper = PagerSnapHelper()
        // Snapping is handed to this helper instead of ViewPager2's, so each fling still settles
        // on exactly one page.
        pagerSnapHelper.attachToRecyclerView(recyclerView)
        // Cast to LinearLayoutManager because that is the type ViewPager2 gives its inner
        // RecyclerView.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager

        vpList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                SLog.info("onPageScrollStateChanged(), state[%d]", state)
                // This runs only when the user starts dragging; a scroll started from code passes
                // through SETTLING and leaves the lottie and coupon hint on screen.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // 开始滚动，隐藏 lottie
                    lottieContainer.visibility = View.GONE
                    flCouponHintContainer.visibility = View.GONE
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                SLog.info("OnPageChangeCallback::onPageSelected(), position[%d]", position)
                // The thumb animation belongs to the page being left, so it is stopped and hidden
                // before the new page's state is applied.
                thumbAnimationView.cancelAnimation()
                thumbAnimationView.visibility = View.GONE
                doPageSelected(position)
            }
        })

        // Loading starts only after the adapter and page callback are registered, so the first
        // selected page reaches doPageSelected.
        loadData()

        updateCartItemCountView()

        startPriceAnimation()

        changeSnsIcon()

        doPaticipantListAnimation()

        // The comment list is set up after loadData() has started; anything that fills commentList
        // and notifies commentListAdapter from a synchronous load would hit an uninitialized
        // lateinit.
        rvCommentList = view.findViewById(R.id.rv_comment_list)
        rvCommentList.layoutManager = ScrollSpeedLinearLayoutManger(_mActivity)
        // The adapter holds this same commentList instance, so the list must be changed in place
        // and then notified, not reassigned.
        commentListAdapter = DouyinGoodsCommentListAdapter(_mActivity, commentList)
        rvCommentList.adapter = commentListAdapter
    }

}
