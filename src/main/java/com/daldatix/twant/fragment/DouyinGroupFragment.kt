/*
 * Shows a vertically snapping pager of discounted goods, either looping videos or image sets,
 * fetched page by page from the discounts list, and keeps one shared overlay in step with
 * whichever page is selected. onViewCreated binds the views and starts the price, share-icon and
 * avatar-row animations, then calls loadData; each list response appends VideoBean items to the
 * adapter, and the first one selects index 0. Every page change runs doPageSelected. It rebinds
 * the name, price, countdown, likes, participants and danmaku to adapter.mList[position], preloads
 * more pages near the end, asks for a surprise lottery result and reloads the comment list. A
 * winning lottery result fills prizeType, prizeId, winningId and lottieAction, which onClick reads
 * later. Buying goes from loadGoodsData to showSpecSelectPopup, which rebuilds the sku and spec
 * maps before opening a spec popup.
 */
package com.daldatix.twant.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.snailpad.easyjson.EasyJSONObject
import com.airbnb.lottie.LottieAnimationView
import com.daldatix.twant.R
import com.daldatix.twant.adapter.DouyinGoodsCommentListAdapter
import com.daldatix.twant.adapter.DouyinListAdapter
import com.daldatix.twant.entity.DouyinGoodsCommentItem
import com.daldatix.twant.entity.Spec
import com.daldatix.twant.entity.order.DanmakuItem
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.widget.ArtTextView
import com.daldatix.twant.widget.DouyinReceiveAvatarCouponPopup
import com.daldatix.twant.widget.MarqueeTextView
import com.belnoren.lib_common.base.BaseFragment
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils.SECOND_IN_MILLIS
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.PagerSnapHelper
import cn.snailpad.easyjson.EasyJSONBase
import com.belnoren.lib_common.base.Jarbon
import com.belnoren.lib_common.task.TaskObserver
import com.belnoren.lib_common.utils.FileUtil
import com.belnoren.lib_common.utils.SLog
import com.bumptech.glide.Glide
import com.daldatix.twant.TwantApplication
import com.daldatix.twant.adapter.ScrollSpeedLinearLayoutManger
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.constant.RequestCode
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.entity.DouyinParticipantItem
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.entity.GoodsInfo
import com.daldatix.twant.entity.SkuGalleryItem
import com.daldatix.twant.entity.SpecValue
import com.daldatix.twant.entity.VideoBean
import com.daldatix.twant.util.AssetsUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.CommentListPopup
import com.daldatix.twant.widget.CustomGsyVideo
import com.daldatix.twant.widget.DiscountReportPopup
import com.daldatix.twant.widget.DouyinGroupParticipantListPopup
import com.daldatix.twant.widget.DouyinReceiveNicknameCouponPopup
import com.daldatix.twant.widget.MultiSpecSelectPopup
import com.daldatix.twant.widget.SharePopup
import com.daldatix.twant.widget.SpecSelectPopup
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.shuyu.gsyvideoplayer.GSYVideoManager
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmStatic
import kotlin.math.sin
import okhttp3.Call

/**
 * Acts as the single click dispatcher for every button wired in onViewCreated through onClick. It
 * also serves as the UploadDiscountReportImageIntf handed to DiscountReportPopup, which calls back
 * into uploadDiscountReportImage.
 */
class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {
    /**
     * Danmaku(弹幕 - bullet comments that fly horizontally across the screen)
     */
    lateinit var tvDanmakuContent: TextView
    lateinit var imgDanmakuAvatar: ImageView
    /**
     * Phase one of a danmaku item, fading in and rising. It is kept so doPageSelected can strip
     * its listeners and cancel it when the page changes.
     */
    private var danmakuAnimator1: ValueAnimator? = null
    /**
     * Phase two of a danmaku item, fading out while rising further. doPageSelected cancels it on a
     * page change, the same way as phase one.
     */
    private var danmakuAnimator2: ValueAnimator? = null
    /**
     * Incremented each time doDanmakuAnimation1 starts an item and taken modulo danmakuCount to
     * choose that item. With 3 items it picks 0, 1, 2, 0, and so on. doPageSelected resets it to
     * 0.
     */
    private var danmakuPlayCount = 0 // number of times danmaku playback has completed
    /**
     * Set to -38dp in onViewCreated. Phase one moves the item from 0 to this offset, and phase two
     * moves it on to twice this offset.
     */
    private var danmakuTranslationY = 0 // how much to translate llDanmakuItem, relative to the top of its parent
    /**
     * Holds the size of the selected item's danmaku list. Zero makes doDanmakuAnimation1 return
     * before the modulo, which would otherwise divide by zero.
     */
    var danmakuCount = 0 // total number of danmaku played at any one time
    // the 1 s steps the end listeners post, dropped at a page change
    val danmakuStep1 = Runnable { doDanmakuAnimation1() }
    val danmakuStep2 = Runnable { doDanmakuAnimation2() }

    /**
     * Filled from the surprise lottery response. It is passed to the coupon popups and into the
     * spec popup's extArgs, and a non-zero value forces the single-model SpecSelectPopup.
     * showSpecSelectPopup resets it to 0 after showing a popup.
     */
    private var winningId = 0

    lateinit var tvActivityName: TextView
    lateinit var tvGoodsName: MarqueeTextView
    lateinit var tvGoodsPrice: ArtTextView
    lateinit var tvOriginalPrice: TextView
    lateinit var vwPriceLabelBg: View
    lateinit var tvGoodsJingle: TextView
    lateinit var icLike: ImageView
    lateinit var tvLikeCount: TextView
    lateinit var tvParticipantCount: TextView
    lateinit var tvGroupRequireNum: TextView

    // Twant标签
    lateinit var vwBottomToolbarAnchor: View
    lateinit var rvCommentList: RecyclerView
    lateinit var tvCommentCount: TextView
    lateinit var tvActionButton: TextView
    // Twant标签(动态隐藏)
    lateinit var clBottomToolbar: View


    /**
     * 商品列表(上下翻页)
     */
    lateinit var vpList: ViewPager2
    /**
     * Its mList holds the pager items, and every read casts the entry to VideoBean. Callers check
     * position against mList.size first in most click paths.
     */
    lateinit var adapter: DouyinListAdapter
    /**
     * Taken from ViewPager2's internal RecyclerView. startVideo uses it to find the view of the
     * current page, and onSupportVisible checks isInitialized because it can run before
     * onViewCreated has set it.
     */
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Page number of the last list request. It is reset to 0 when the server reports no more data,
     * so the next request asks for page 1 again and the feed repeats its items.
     */
    private var page = 0
    /**
     * Counts list requests and is never reset. A value of 1 at response time marks the first
     * response, which may show the empty-data toast and selects index 0.
     */
    private var realPage = 0
    /**
     * Index of the selected page in adapter.mList, written only by doPageSelected. The lottery
     * response, clicks and the avatar animation all read it.
     */
    private var position = 0
    /**
     * Running total of goods appended by all list responses. doPageSelected compares it with index
     * + PRELOAD_ITEM_COUNT to decide when to fetch more.
     */
    private var itemCount = 0
    /**
     * Number of pending load requests. doPageSelected adds one whenever a selected page lies near
     * the end, each loadData call removes one, and a response that still sees a pending request
     * chains another loadData.
     */
    private var loadMoreDataTaskCount = 0

    var participantCount = 0

    lateinit var lottieContainer: View
    lateinit var animationView: LottieAnimationView
    lateinit var thumbAnimationView: LottieAnimationView
    lateinit var tvCartItemCount: TextView
    lateinit var lottieAnimationLike: LottieAnimationView
    lateinit var iconSns: ImageView
    /**
     * Lottie JSON with ${title} and ${content} placeholders, loaded once. requestSurpriseLottery
     * substitutes the placeholders for each winning result.
     */
    lateinit var lottieJsonTemplate: String
    lateinit var thumbLottieJsonTemplate: String

    // EVENT activity indicator(prize button indicator)
    lateinit var imgActivityIndicator: ImageView
    lateinit var flCouponHintContainer: View
    lateinit var imgCouponRedPoint: ImageView
    // EVENT 抽奖
    lateinit var vwLottieMask: View
    lateinit var tvLottieActionTitle: TextView
    lateinit var tvCountDown: TextView
    /**
     * Chosen together with a winning lottery result and read when the lottery button is tapped. It
     * decides between logging in, opening a coupon search and buying the goods.
     */
    private var lottieAction = LOTTIE_ACTION_INVALID
    /**
     * Countdown to the selected item's promotion end. It is cancelled on each page change and in
     * onDestroyView, so at most one timer ticks at a time.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Time in ms of the last lottery request sent. Requests made within 2000 ms of it are dropped.
     */
    private var lastSurpriseLotteryRequest = 0L

    lateinit var douyinTutorialMask: View
    lateinit var llDanmakuItem: View

    lateinit var btnGotoGoods: View
    lateinit var btnViewParticipantList: View
    lateinit var flParticipantList: FrameLayout
    lateinit var flStaticParticipantList: FrameLayout
    /**
     * Horizontal step between avatars in the animated row. Child i rests at i * step, and while
     * animating it slides left from (i + 1) * step.
     */
    private var partialAvatarDimenPx = 0


    /**
     * 奖品类型: 0: 无, 1: 免费拼, 2: 立减券, 3: 昵称券, 4: 头像券
     */
    private var prizeType = PRIZE_TYPE_NONE
    /**
     * For a direct coupon it is sent as couponActivityId in the search. For a free purchase it is
     * passed to loadGoodsData as the commonId.
     */
    private var prizeId = 0
    /**
     * Registered by the avatar coupon popup through the setter below. onActivityResult writes the
     * chosen album image path into it.
     */
    private var avatarCouponPopupInst: DouyinReceiveAvatarCouponPopup? = null
    fun setAvatarCouponPopupInst(popup: DouyinReceiveAvatarCouponPopup?) { avatarCouponPopupInst = popup }
    /**
     * Savings label shown on the action button and passed to both spec popups. It is empty for
     * promotionType 7.
     */
    var actionText: String = ""


    /**
     * The same list instance is given to commentListAdapter. loadCommentData refills it in place
     * and hands it to the adapter again.
     */
    var commentList = ArrayList<DouyinGoodsCommentItem>()
    lateinit var commentListAdapter: DouyinGoodsCommentListAdapter
    /**
     * Scroll index into the comment list. The share-icon timer advances it every 3 s, and
     * loadCommentData resets it to 0.
     */
    var currCommentPosition = 0
    var btnOpenGoods: View? = null
    var bindId = 0
    /**
     * Starts at 1. incrementAndGet yields the next comment page number.
     */
    val currPage = java.util.concurrent.atomic.AtomicInteger(1)

    /**
     * promotionTitle of the selected item. showSpecSelectPopup adds it to extArgs only when it is
     * non-empty.
     */
    private var groupRemainNumText: String = ""
    /**
     * Starts true and is flipped by toggleBottomToolbar. doPageSelected toggles only when the
     * toolbar is shown, so a page change ends with it hiding.
     */
    private var bottomToolbarHidden = true
    /**
     * Maps goodsId to its sku JSON. showSpecSelectPopup replaces the whole map on each call.
     */
    private var skuMap = HashMap<Int, EasyJSONObject>()
    /**
     * Maps specValueId to the index of its spec inside specJson. reorderSpecValueIdList depends on
     * every id of a sku being present here.
     */
    private var specValueIdPositionMap = HashMap<Int, Int>()
    /**
     * Maps specId to specName. It is never cleared, so entries from earlier goods remain and
     * matching ids are overwritten.
     */
    private var specMap = HashMap<Int, String>()
    /**
     * Maps specValueId to its display name, used to build the spec text of each sku. It is never
     * cleared between goods.
     */
    private var specValueMap = HashMap<Int, String>()
    private var specList = ArrayList<Spec>()
    private var currGalleryImageList = ArrayList<String>()
    private var isFirstSetArtText = true
    private var pageSize = 10
    /**
     * 　tvCommentCount显示的评论数量
     */
    private var totalItemCount: Int = -1
    /**
     * With itemCount 10, selecting index 5 gives 5 + 5 > 10, which is false, so nothing loads.
     * Selecting index 6 gives 11 > 10, so the next page is fetched.
     */
    private val PRELOAD_ITEM_COUNT: Int = 5
    private var currSnsIconIndex = 0
    private var snsCountDownTime: CountDownTimer? = null
    private var priceAnimator: ValueAnimator? = null
    private var participantAnimator: ValueAnimator? = null
    /**
     * changeSnsIcon cycles through these eight drawables, one per 3 s tick.
     */
    private val snsIconList = arrayOf(
        R.drawable.icdy_share,
        R.drawable.icon_share_wx_chat,
        R.drawable.icon_share_wx_timeline,
        R.drawable.icon_share_facebook,
        R.drawable.icon_share_url,

        R.drawable.icon_share_takewant_circle,
        R.drawable.icon_share_word,
        R.drawable.icon_share_poster
    )
    private var danmakuItemList: List<DanmakuItem> = ArrayList()
    /**
     * Index of the next participant avatar to load into the recycled slot of the animated row. It
     * starts at 5 because doPageSelected fills slots 0 to 4. It is not reset on a page change, and
     * loadParticipantAvatar wraps it modulo the list size.
     */
    private var nextAvatarIndex = 5

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_douyin_group, container, false)

    /**
     * All views must be bound before loadData is called, because its response runs doPageSelected,
     * which touches most of these fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        llDanmakuItem = view.findViewById(R.id.ll_danmaku_item)!!
        imgDanmakuAvatar = view.findViewById(R.id.img_danmaku_avatar)!!
        tvDanmakuContent = view.findViewById(R.id.tv_danmaku_content)!!

        // A negative offset moves the danmaku item upward relative to its parent.
        danmakuTranslationY = -Util.dip2px(38f)

        douyinTutorialMask = view.findViewById(R.id.douyin_tutorial_mask)!!
        // The tutorial mask is shown until btn_learned stores true under this Hawk key.
        val learned = Hawk.get("douyin_tutorial_learned", false)
        if (!learned) {
            douyinTutorialMask.visibility = View.VISIBLE
        }

        partialAvatarDimenPx = resources.getDimension(R.dimen.partial_douyin_avatar_dimen).toInt()

        lottieContainer = view.findViewById(R.id.lottie_container)!!
        vwLottieMask = view.findViewById(R.id.vw_lottie_mask)!!
        // Loaded once here; each winning result only replaces the placeholders in a copy.
        lottieJsonTemplate = AssetsUtil.loadText(_mContext, "lottie/lottery_result_animation.json")
        animationView = view.findViewById(R.id.animation_view)!!
        tvLottieActionTitle = view.findViewById(R.id.tv_lottie_action_title)!!

        thumbAnimationView = view.findViewById(R.id.thumb_animation_view)!!
        thumbLottieJsonTemplate = AssetsUtil.loadText(_mContext, "lottie/thumb.json")
        // Loaded once under the cache key "thumb"; updateFavoriteView plays it when a like is
        // added.
        thumbAnimationView.setAnimationFromJson(thumbLottieJsonTemplate, "thumb")

        btnGotoGoods = view.findViewById(R.id.btn_goto_goods)
        btnGotoGoods.setOnClickListener(this)

        vwPriceLabelBg = view.findViewById(R.id.vw_price_label_bg)
        iconSns = view.findViewById(R.id.icon_sns)!!
        imgCouponRedPoint = view.findViewById(R.id.img_coupon_red_point)!!

        lottieAnimationLike = view.findViewById(R.id.lottie_animation_like)!!
        val json_heart_beat = AssetsUtil.loadText(_mContext, "lottie/heart_beat.json")
        // The heart animation and its end listener are set up only when the asset text is
        // non-empty.
        if (!StringUtil.isEmpty(json_heart_beat)) {
            lottieAnimationLike.setAnimationFromJson(json_heart_beat, "heart_beat")
            lottieAnimationLike.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    SLog.info("onAnimationStart")
                }

                // Ending the heart animation brings back the static like icon that
                // updateFavoriteView hid.
                override fun onAnimationEnd(animation: Animator) {
                    SLog.info("onAnimationEnd")
                    lottieAnimationLike.visibility = View.GONE
                    icLike.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    SLog.info("onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    SLog.info("onAnimationRepeat")
                }
            })
        }

        // Every id registered here and below is handled by the when block in onClick.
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
        Util.setOnClickListener(view, R.id.btn_discount_report, this)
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
        adapter = DouyinListAdapter(arrayListOf(), this)
        vpList.adapter = adapter

        // ViewPager2 keeps a RecyclerView as its first child. Its fling listener is cleared first
        // because SnapHelper.attachToRecyclerView throws IllegalStateException when an
        // OnFlingListener is already set.
        val recyclerView = vpList.getChildAt(0) as RecyclerView
        recyclerView.onFlingListener = null
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as LinearLayoutManager

        vpList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                SLog.info("onPageScrollStateChanged(), state[%d]", state)
                // As soon as the user starts dragging, the lottery overlay and the coupon hint are
                // hidden so they do not carry over to the next page.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // 开始滚动，隐藏 lottie
                    lottieContainer.visibility = View.GONE
                    flCouponHintContainer.visibility = View.GONE
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                SLog.info("OnPageChangeCallback::onPageSelected(), position[%d]", position)
                // Stops the thumb animation from a like on the page being left.
                thumbAnimationView.cancelAnimation()
                thumbAnimationView.visibility = View.GONE
                doPageSelected(position)
            }
        })

        // loadData runs before the rest of the setup. Its response calls doPageSelected(0), which
        // in turn calls loadCommentData and so uses commentListAdapter.
        loadData()

        updateCartItemCountView()

        startPriceAnimation()

        changeSnsIcon()

        doPaticipantListAnimation()

        rvCommentList = view.findViewById(R.id.rv_comment_list)
        rvCommentList.layoutManager = ScrollSpeedLinearLayoutManger(_mActivity)
        commentListAdapter = DouyinGoodsCommentListAdapter(_mActivity, commentList)
        rvCommentList.adapter = commentListAdapter
    }

    /**
     * 短标题价格动画
     */
    private fun startPriceAnimation() {
        // The value runs from 0 to 2 in 1 s, and the scale is 0.8 + |1 - value| / 5. It is 1.0 at
        // 0, 0.8 at 1 and 1.0 again at 2, so the price shrinks and regrows once a second. It
        // repeats until onDestroyView cancels priceAnimator.
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 2.0f)
        priceAnimator = valueAnimator
        valueAnimator.apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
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
        // The scale is 1 + (1 - |1 - value|) / 20, which is 1.0 at both ends and 1.05 at value 1.
        // With repeatCount 2 it runs three times, 3 s in all. It is started on every page change
        // and is not stored.
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 2.0f)
        valueAnimator.apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = 2
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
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
        // The value sweeps 0 to 4π in 500 ms, so sin gives two full swings of ±2dp. repeatCount 1
        // plays it twice, and since sin(4π) is 0 the icon ends back at translationX 0.
        val TOTAL = Util.dip2px(2.0f)
        val valueAnimator = ValueAnimator.ofFloat(0.0f, Math.PI.toFloat() * 4)
        valueAnimator.apply {
            interpolator = LinearInterpolator()
            duration = 500
            repeatCount = 1
            repeatCount = 1
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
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
        // Long.MAX_VALUE as the duration keeps the timer ticking every 3000 ms until onDestroyView
        // cancels it. The icon is set before the index advances, so the first tick shows entry 0.
        snsCountDownTime = object : CountDownTimer(Long.MAX_VALUE, 3000) {
            override fun onTick(millisUntilFinished: Long) {
                iconSns.setImageResource(snsIconList[currSnsIconIndex])
                currSnsIconIndex = (currSnsIconIndex + 1) % snsIconList.size
                startSnsAnimation()
                // The comment list scrolls only when there are at least 3 comments, moving one
                // position per tick.
                if (commentList.size >= 3) {
                    rvCommentList.smoothScrollToPosition(++currCommentPosition)
                }
            }

            override fun onFinish() {

            }
        }
        snsCountDownTime?.start()
    }

    /**
     * Rebinds the whole overlay to adapter.mList[index] and restarts the per-item timers and
     * animations. It triggers loading of more pages, the lottery request and the comment request.
     * index must be a valid position in mList.
     */
    fun doPageSelected(index: Int) {
        if (index > 0) {
            if (index == totalItemCount - 1) {
            }
        }
        // Stops any playing video before the new page is bound; startVideo starts it again for
        // video items.
        GSYVideoManager.releaseAllVideos()

        position = index

        val videoBean: VideoBean = adapter.mList[index] as VideoBean

        tvGoodsName.stopScroll()//停止滚动
        tvGoodsName.text = videoBean.goodsName
        // The marquee duration is 400 ms per character, so a 10-character name scrolls for 4000
        // ms.
        tvGoodsName.setRndDuration(videoBean.goodsName.length * 2000 / 5) //设置随机速度
        tvGoodsName.startScroll()//开始滚动

        tvGoodsJingle.text = videoBean.goodsJingle

        if (videoBean.itemType == 2) {
            startVideo()
        }

        // Only the first price is set after a 500 ms delay; later pages set it immediately.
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
        // When promotionEndTime is empty, tvCountDown keeps whatever text the previous page left
        // in it.
        if (!StringUtil.isEmpty(videoBean.promotionEndTime)) {
            val dateTime: Jarbon = Jarbon.parse(videoBean.promotionEndTime)
            // Milliseconds left until the promotion ends; zero or less shows the ended text
            // straight away.
            val countdownTime: Long = dateTime.timestampMillis - System.currentTimeMillis()
            if (countdownTime > 0) {
                countDownTimer = object : CountDownTimer(countdownTime, 500) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Remaining time is recomputed from the clock on each 500 ms tick and
                        // capped at the starting value. For example 3725 s shows 01:02:05. Hours
                        // do not wrap at 24, so 90000 s shows 25:00:00.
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

        // promotionType 7 shows a fixed bargain label and clears actionText. Other types show the
        // saving, originalPrice minus goodsPrice, so 120 and 99.5 give 20.5 before formatting.
        if (videoBean.promotionType == 7) {
            actionText = ""
            tvActionButton.text = "砍一刀"
        } else {
            actionText = String.format("立省$%s", StringUtil.formatFloat(videoBean.originalPrice - videoBean.goodsPrice))
            tvActionButton.text = actionText
        }

        // Types 4, 6 and 7 get a fixed name and indicator, and type 1 uses promotionTitle as the
        // name. Any other type only hides the group number and leaves the previous page's name and
        // indicator in place.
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

        // More than 4 participants use the animated row with its list button. Otherwise the static
        // list is shown, and tapping it opens the same popup.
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
                flParams.marginStart = Util.dip2px(18f) * index
                avatarView.borderColor = Color.WHITE
                avatarView.borderWidth = avatarStroke

                flStaticParticipantList.addView(avatarView, flParams)

                index++
                if (index >= 4) {
                    break
                }
            }
        } else {
            // 参与人数 > 4人, 使用动画展示
            if (flParticipantList.childCount < 5) {
                return
            }
            var  avatarView = flParticipantList.getChildAt(0) as ImageView
            // Slots 0 to 4 get participants 0 to 4. doPaticipantListAnimation then fades slot 4 in
            // while slot 0 fades out.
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
            avatarView.alpha = 0f
        }
        if (participantCount > 4) {
            tvParticipantCount.text = String.format("等%d人搶購", participantCount)
            tvParticipantCount.visibility = View.VISIBLE
        } else {
            tvParticipantCount.visibility = View.GONE
        }


        danmakuItemList = videoBean.danmakuItemList
        // The list size becomes the modulo base used by doDanmakuAnimation1.
        danmakuCount = danmakuItemList!!.size
        danmakuPlayCount = 0
        // Listeners are removed before cancel because cancel also ends an animator. That would
        // fire the end listeners and chain the next danmaku phase for the old page.
        danmakuAnimator1?.removeAllListeners()
        danmakuAnimator1?.cancel()
        danmakuAnimator2?.removeAllListeners()
        danmakuAnimator2?.cancel()
        // Drops any step already posted by an end listener, so it cannot start an item from the
        // old list.
        llDanmakuItem.removeCallbacks(danmakuStep1)
        llDanmakuItem.removeCallbacks(danmakuStep2)
        llDanmakuItem.alpha = 0f
        // Playback restarts from the first item, since danmakuPlayCount was just set to 0.
        if (danmakuCount > 0) {
            doDanmakuAnimation1()
        }

        if (!bottomToolbarHidden) {
            toggleBottomToolbar()
        }

        SLog.info("itemCount[%d], totalItemCount[%d], index[%d], PRELOAD_ITEM_COUNT[%d]", itemCount, totalItemCount, index, PRELOAD_ITEM_COUNT)
        // The near-end check described at PRELOAD_ITEM_COUNT. Each hit adds one pending load, and
        // loadData consumes them one request at a time.
        if (index + PRELOAD_ITEM_COUNT > itemCount) {
            // 接近列表末尾時加載更多數據
            loadMoreDataTaskCount++

            loadData()
        }

        // Throttled to one request per 2 s, so rapid swiping skips the lottery for pages passed
        // quickly.
        requestSurpriseLottery(videoBean.commonId)

        startActivityAnimation()

        // Always asks for comment page 1 of the new item, replacing the comments shown.
        loadCommentData(videoBean.commonId, 1)

        groupRemainNumText = videoBean.promotionTitle
        imgCouponRedPoint.visibility = if (videoBean.couponAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Runs one 2 s step of the avatar row. Child i slides left from (i + 1) * step to i * step,
     * child 0 shrinks and fades out, and child 4 grows and fades in. Listeners restart it until
     * position leaves mList or onDestroyView cancels it.
     */
    private fun doPaticipantListAnimation() {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        participantAnimator = animator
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
            // At value 0, child 0 sits at step with full alpha and scale. At value 1 it sits at 0
            // with alpha and scale 0.
            params.leftMargin = (partialAvatarDimenPx * (1 - floatval)).toInt()
            child.layoutParams = params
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

            child4.alpha = floatval
            child4.scaleX = floatval
            child4.scaleY = floatval
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Guards the cast below while the list is still empty.
                if (position >= adapter.mList.size) {
                    return
                }
                var bean = adapter.mList[position] as VideoBean
                // After this child is removed the others shift down one index. Their end margins
                // of step to 4 * step equal the start margins of the next run.
                var movingChild: View? = flParticipantList.getChildAt(0) // 去掉左邊最後一個，並插入到右邊

                var movingImageView:ImageView = movingChild as ImageView
                flParticipantList.removeView(movingChild)
                // The removed view is reused for the next participant and re-added as the last
                // child at 5 * step. It still has alpha and scale 0 from this run, which is how
                // the next run expects slot 4 to start.
                loadParticipantAvatar(bean.participantList, nextAvatarIndex, movingImageView)
                ++nextAvatarIndex
                val params = movingImageView.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = partialAvatarDimenPx * 5
                flParticipantList.addView(movingImageView, params)


                // Each run restarts itself when it ends, so the avatar row keeps scrolling until
                // the check above stops it or onDestroyView cancels the run without this listener.
                doPaticipantListAnimation()
            }
        })
        // 開始執行動畫
        animator.start()
    }

    /**
     * Loads participantList[index % size] into imgAvatar, using the default drawable for an empty
     * avatar; with 6 participants, index 7 loads entry 1. Lists of 4 or fewer are left alone
     * because they use the static row.
     */
    private fun loadParticipantAvatar(
        participantList: ArrayList<DouyinParticipantItem>,
        index: Int,
        imgAvatar: ImageView
    ) {
        if (participantList.size <= 4) {
            return
        }
        val participant = participantList[index % participantList.size]

        if (StringUtil.isEmpty(participant.avatar)) {
            Glide.with(_mActivity).load(R.drawable.grey_default_avatar)
                .centerCrop().into(imgAvatar)
        } else {
            Glide.with(_mActivity).load(StringUtil.normalizeImageUrl(participant.avatar, 3))
                .centerCrop().into(imgAvatar)
        }
    }

    /**
     * Asks the server whether viewing commonId wins a prize. A win updates the current item and
     * shows either the lottery overlay or the coupon hint. Calls within 2000 ms of the previous
     * request are dropped before any request is sent.
     */
    private fun requestSurpriseLottery(commonId: Int) {
        val now = System.currentTimeMillis()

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

                        // These fields are written before the winning check, so a losing response
                        // still replaces the earlier prize values.
                        prizeType = responseObj.optInt("data.prizeType")
                        val isWinning = responseObj.optBoolean("data.winning")
                        prizeId = responseObj.optInt("data.prizeId")
                        winningId = responseObj.optInt("data.winningId")

                        if (prizeType == PRIZE_TYPE_NONE || isWinning == false) {
                            return
                        }

                        // The result is applied to the item at position when the response arrives,
                        // which can be a later page than the one that sent the request.
                        val videoBean = adapter.mList[position] as VideoBean
                        videoBean.prizeType = prizeType
                        adapter.notifyItemChanged(position)

                        // A free purchase or direct coupon shows the Lottie overlay. A nickname or
                        // avatar coupon only shows the hint button, whose click calls
                        // handleReceiveCoupon.
                        if (prizeType == PRIZE_TYPE_FREE || prizeType == PRIZE_TYPE_DIRECT_COUPON) {
                            // Undoes the shrink, rotation and move left by an earlier animated
                            // close before the overlay is shown again.
                            restoreLottieContainer()
                            lottieContainer.visibility = View.VISIBLE
                            val title: String
                            val content: String

                            // A logged-out user always gets the login prompt, whichever prize type
                            // was won.
                            if (User.isLogin()) {
                                title = "恭喜你獲取"
                                if (prizeType == PRIZE_TYPE_FREE) {
                                    content = "一次免單購買機會"
                                    tvLottieActionTitle.text = "立即使用"
                                    lottieAction = LOTTIE_ACTION_BUY
                                } else { // prizeType == PRIZE_TYPE_DIRECT_COUPON
                                    content = "平臺優惠券一張"
                                    tvLottieActionTitle.text = "立即領取"
                                    lottieAction = LOTTIE_ACTION_SEARCH_GOODS
                                }
                            } else {
                                title = "趕緊登入吧"
                                content = "有機會刷到\n免單大獎喔"
                                tvLottieActionTitle.text = "我要登入"
                                lottieAction = LOTTIE_ACTION_LOGIN
                            }
                            // The placeholders are replaced in a copy of the template. The cache
                            // key built from title and content makes each text pair a separate
                            // cached composition.
                            val jsonString = lottieJsonTemplate
                                .replace("\${title}", title, false)
                                .replace("\${content}", content, false)

                            animationView.setAnimationFromJson(jsonString, "${title}_${content}")
                            animationView.playAnimation()
                        } else if (prizeType == PRIZE_TYPE_NICKNAME_COUPON || prizeType == PRIZE_TYPE_AVATAR_COUPON) {
                            flCouponHintContainer.visibility = View.VISIBLE
                        }

                    } catch (e: Exception) {
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    }
                }
            })
    }

    /**
     * Requests page + 1 and advances page and realPage before the response arrives, so a chained
     * call asks for the following page. The first call sends page 1, leaving page and realPage at
     * 1. Each response appends its items to the adapter.
     */
    fun loadData() {
        // Consumes one pending load request, if any.
        if (loadMoreDataTaskCount > 0) {
            --loadMoreDataTaskCount
        }

        val params: EasyJSONObject = EasyJSONObject.generate(
            "page", (page + 1),
            "pageSize", pageSize
        )
        ++page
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
                    // Only the first response sets the total.
                    if (totalItemCount == -1) {
                        totalItemCount = pageEntity.optInt("total")
                    }
                    val hasMore = pageEntity.optBoolean("hasMore")

                    val dataList = ArrayList<VideoBean>()
                    val goodsList = responseObj.optArray("datas.goodsList")

                    // An empty first page shows the no-data toast and calls hideSoftInputPop
                    // instead of building items.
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
                        // A non-empty twGoodsVideo makes a video item (type 2) with a normalized
                        // URL. Otherwise it is an image item (type 1), and only then is imgList
                        // filled from imageList.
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

                        // Buyers become participants. Their count decides between the static and
                        // the animated avatar row.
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
                            // Each barrage object is re-encoded to text and decoded into a
                            // DanmakuItem.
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
                    // Counts raw list entries, which is what the preload check in doPageSelected
                    // compares against.
                    itemCount += goodsList.length()

                    adapter.appendData(dataList)

                    // Without more data, page returns to 0 so the next request starts again at
                    // page 1 and the feed keeps appending.
                    if (hasMore == false) {
                        page = 0
                    }

                    // Only the first response selects index 0 itself; later pages only extend the
                    // list.
                    if (realPage == 1) {
                        doPageSelected(0)
                    }

                    // Chains the next request when page selections queued more loads while this
                    // one was in flight.
                    if (loadMoreDataTaskCount > 0) {
                        loadData()
                    }
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    // 这里只需要循环视频就可以了
    private fun startVideo() {
        // 停止其他视频
        GSYVideoManager.releaseAllVideos()

        // The lookup waits 200 ms so the current page's view exists. If it is not found, the
        // null-safe calls leave playback unstarted. The video loops until released.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val view = layoutManager.findViewByPosition(position)
                val gsyVideo = view?.findViewById<CustomGsyVideo>(R.id.gsyVideo)
                SLog.info("gsyVideo[%s]", gsyVideo.toString())
                gsyVideo?.isLooping = true
                gsyVideo?.startPlayLogic()
                gsyVideo?.requestFocus()
            }, 200)
    }

    /**
     * Restarts the current video when the fragment becomes visible again. The isInitialized check
     * covers calls that come before onViewCreated has bound layoutManager.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        Util.switchTranslucentMode(_mActivity as Activity, true)

        if (this::layoutManager.isInitialized
            && position < adapter.mList.size
            && (adapter.mList[position] as VideoBean).itemType == 2
        ) {
            startVideo()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Pauses the shared video manager while the fragment is hidden; onSupportVisible restarts
        // playback.
        GSYVideoManager.onPause()

        Util.switchTranslucentMode(_mActivity as Activity, false)

    }

    /**
     * Stops the timers and repeating animators held in fields. The avatar row's listeners are
     * removed before cancel because its end listener would otherwise start the next run.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        snsCountDownTime?.cancel()
        snsCountDownTime = null
        priceAnimator?.cancel()
        priceAnimator = null
        participantAnimator?.removeAllListeners()
        participantAnimator?.cancel()
        participantAnimator = null
        super.onDestroyView()
    }

    /**
     * Returns true so the default back handling is skipped; hideSoftInputPop is called instead.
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
                // Only the coupon prize shrinks and spins the overlay away; every other action
                // hides it at once.
                closeLottieContainer(lottieAction == LOTTIE_ACTION_SEARCH_GOODS) // 优惠券特殊处理
            }

            R.id.btn_lottie_action, R.id.btn_lottie_action_placeholder -> {
                SLog.info("R.id.btn_lottie_action")
                closeLottieContainer(lottieAction == LOTTIE_ACTION_SEARCH_GOODS) // 优惠券特殊处理
                when(lottieAction) {
                    LOTTIE_ACTION_LOGIN -> { // 登录
                        Util.showLoginFragment()
                    }

                    LOTTIE_ACTION_SEARCH_GOODS -> { // 优惠券
                        // The search opens 1000 ms later, after the 800 ms close animation has
                        // finished, and only when a prizeId was received.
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

                    LOTTIE_ACTION_BUY -> { // 钱
                        // prizeId is passed as the commonId with goodsId 0 and buyType 2. goodsId
                        // 0 lets showSpecSelectPopup pick the first sku it iterates.
                        if (prizeType == PRIZE_TYPE_FREE && prizeId > 0) {
                            loadGoodsData(prizeId, 0, 2)
                        }
                    }
                }
            }

            R.id.btn_test -> {
                val videoBean = adapter.mList[2] as VideoBean
                videoBean.prizeType = PRIZE_TYPE_NICKNAME_COUPON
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
                if (position >= adapter.mList.size) {
                    return
                }

                val videoBean = adapter.mList[position] as VideoBean  // 获取当前视频
                // Opens the list matching the current promotion type: a promotion-filtered search
                // for 1, or the group, seckill and bargain lists for 4, 6 and 7. Other types do
                // nothing.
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
                // Group promotions (type 4) buy with buyType 1, and all others with 0.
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
                // The CNY price field is filled with the same goodsPrice value.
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
                // The numbers pick MainFragment tabs 0, 1, 3 and 4, then pop back to MainFragment.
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
                // Uses the prizeType that the lottery response stored on the current item to
                // choose the coupon popup.
                val videoBean = adapter.mList[position] as VideoBean  // 获取当前视频
                flCouponHintContainer.visibility= View.GONE
                handleReceiveCoupon(videoBean)
            }

            R.id.btn_discount_report -> {
                // The popup receives this fragment and calls uploadDiscountReportImage to open the
                // album.
                XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false)
                    .asCustom(DiscountReportPopup(_mActivity, this@DouyinGroupFragment))
                    .show()
            }

            R.id.btn_learned -> {
                Hawk.put("douyin_tutorial_learned", true)
                douyinTutorialMask.visibility = View.GONE
            }
        }
    }

    /**
     * Handles album picks only when the result is RESULT_OK. An avatar coupon pick gives its path
     * to the registered popup. A discount report pick is uploaded on the app thread pool, and a
     * non-empty resulting URL is broadcast as an EBMessage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        SLog.info("onActivityResult, requestCode[%d], resultCode[%d]", requestCode, resultCode)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == RequestCode.OPEN_ALBUM.ordinal) {
            // 相册
            val uri: Uri? = data!!.data
            val absolutePath: String = FileUtil.getRealFilePath(activity, uri)

            if (avatarCouponPopupInst != null) {
                avatarCouponPopupInst!!.avatarPath = absolutePath
            }
        } else if (requestCode == RequestCode.UPLOAD_DISCOUNT_REPORT_IMAGE.ordinal) {
            // 相册
            val uri: Uri? = data!!.data
            val absolutePath: String = FileUtil.getRealFilePath(activity, uri)
            SLog.info("absolutePath[%s]", absolutePath)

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

            TwantApplication.getThreadPool().execute(DouyinImageUploadTask(absolutePath, endTask, endTask))
        }
    }

    /**
     * Flips the like state locally and shows the changed count at once, then sends the new state.
     * A successful response replaces goodsLike with the server's favourite total. A missing token
     * opens login before anything changes.
     */
    private fun switchFavoriteState() {
        val token = User.getToken()

        if (StringUtil.isEmpty(token)) {
            Util.showLoginFragment(_mActivity)
            return
        }

        val videoBean = adapter.mList[position] as VideoBean
        // isLike takes values 0 and 1, so 1 - isLike flips it.
        videoBean.isLike = 1 - videoBean.isLike

        // Only the shown count is adjusted here. videoBean.goodsLike keeps its old value until the
        // server answers; for example a count of 7 is shown as 8 on a like.
        val goodsLike: Int = if (videoBean.isLike == 1) {
            videoBean.goodsLike + 1
        } else {
            videoBean.goodsLike - 1
        }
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
                    tvLikeCount.text = videoBean.goodsLike.toString()
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    /**
     * Sets the icon and count. The heart and thumb animations play only for a new like requested
     * with showAnimation; the heart's end listener brings the icon back.
     */
    fun updateFavoriteView(isLike: Int, likeCount: Int, showAnimation: Boolean = false) {
        icLike.setImageResource(if (isLike == 1) {
            R.drawable.icdy_fav_filled
        } else {
            R.drawable.icdy_fav_outline
        })

        tvLikeCount.text = likeCount.toString()

        if (isLike == 1 && showAnimation) {
            icLike.visibility = View.GONE
            lottieAnimationLike.visibility = View.VISIBLE
            lottieAnimationLike.playAnimation()

            thumbAnimationView.visibility = View.VISIBLE
            thumbAnimationView.playAnimation()
        }
    }

    fun updateCartItemCountView() {
        val cartItemCount = Hawk.get("cart_item_count", 0)
        SLog.info("cartItemCount[%d]", cartItemCount)

        // A count of 0 hides the badge.
        if (cartItemCount == 0) {
            tvCartItemCount.visibility = View.GONE
        } else {
            tvCartItemCount.text = cartItemCount.toString()
            tvCartItemCount.visibility = View.VISIBLE
        }
    }

    /**
     * Fetches the goods detail for commonId and opens a spec popup with action 2 and goId -1,
     * which turns off the price info. buyType is passed through into extArgs.
     */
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

                    showSpecSelectPopup(spuVo, commonId, goodsId, goodsName, 2, -1, buyType)
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    /**
     * With animationMode the overlay shrinks from 1 to 0, rotates a full turn and moves right by
     * 90dp and up by half the screen height less 30dp over 800 ms. For example, on a 2000 px tall
     * screen with 30dp equal to 90 px it ends 910 px up. It is hidden when the animation ends or
     * is cancelled.
     */
    private fun closeLottieContainer(animationMode: Boolean) {
        if (animationMode) {
            // 縮小、旋轉並移出

            val surface: Pair<Int, Int> = Util.getScreenDimension(_mContext)
            val locationY: Int = surface.second / 2 - Util.dip2px(30f)
            val locationX: Int = Util.dip2px(90f)
            SLog.info("locationY[%d]", locationY)

            vwLottieMask.visibility = View.GONE

            val animator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                interpolator = LinearInterpolator()
                duration = 800 // 動畫時長
            }

            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Float
                    lottieContainer.scaleX = value
                    lottieContainer.scaleY = value

                    lottieContainer.rotation = (1 - value) * 360

                    // 同時進行位移
                    lottieContainer.translationX = (1 - value) * locationX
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
     * Clears the transforms left by an animated close so the next overlay appears at full size in
     * place.
     */
    private fun restoreLottieContainer() {
        lottieContainer.scaleX = 1.0f
        lottieContainer.scaleY = 1.0f
        lottieContainer.rotation = 0f
        lottieContainer.translationX = 0f
        lottieContainer.translationY = 0f
        vwLottieMask.visibility = View.VISIBLE
    }

    // 商品细规格选择弹窗的准备数据结束

    private fun showSpecSelectPopup(spuVo: EasyJSONObject, commonId: Int, selectedGoodsIdInt: Int, goodsName: String, action: Int, goId: Int, buyType: Int) {
        try {
            var selectedGoodsId = selectedGoodsIdInt
            val isShowPriceInfo = (goId != -1)

            val skuList = spuVo.optArray("skuList")


            // 首先将sku保存起来，后面可能有用
            skuMap = HashMap()
            for (any in skuList) {
                val sku = any as EasyJSONObject
                val goodsId = sku.optInt("goodsId")
                skuMap[goodsId] = sku
            }

            // 开始准备多规格相关的变量，以备后用
            specList.clear()

            // 规格列表
            specValueIdPositionMap.clear()
            val specJsonList = spuVo.optArray("specJson")

            var specPosition = 0

            for (any in specJsonList) {
                val spec = Spec()
                val sku = any as EasyJSONObject

                val specId = sku.optInt("specId")
                val specName = sku.optString("specName")
                specMap[specId] = specName

                spec.specId = specId
                spec.specName = specName

                for (any2 in sku.optArray("specValueList")) {
                    val sku2 = any2 as EasyJSONObject
                    val specValueId = sku2.optInt("specValueId")
                    val specValueName = sku2.optString("specValueName")

                    specValueMap[specValueId] = specValueName

                    // Each value id maps to its spec's position. For example, with specs color
                    // then size, every color value maps to 0 and every size value to 1.
                    specValueIdPositionMap[specValueId] = specPosition
                    val specValue = SpecValue(specValueId, specValueName, "")
                    spec.specValueList.add(specValue)
                }
                specList.add(spec)

                ++specPosition
            }

            // 开始计算整个商品图库
            val specValueIdListStrToGoodsIdMap = HashMap<String, Int>()
            val skuInfoMap = HashMap<Int, GoodsInfo>()
            val skuGalleryItemList = ArrayList<SkuGalleryItem>()
            // For each sku this builds its display spec text joined by "；", the comma-joined
            // ordered value-id key used to look up goodsId, a gallery item and a GoodsInfo.
            for ((goodsId, sku) in skuMap) {
                var goodsImage = ""

                val imageList = sku.optArray("imageList")
                if (imageList.length() > 0) {
                    imageList.getString(0).also { goodsImage = it }
                }

                val appPrice = sku.optDouble("basePrice")

                val goodsSpecBuilder = StringBuilder()

                val specValueIdList = Util.IntEasyJSONArrayToList(sku.optArray("specValueIdList"))
                val orderedSpecValueIdList = reorderSpecValueIdList(specValueIdList)

                var first = true
                for (specValueId in orderedSpecValueIdList) {
                    if (! first) {
                        goodsSpecBuilder.append("；")
                    }
                    goodsSpecBuilder.append(specValueMap[specValueId])
                    first = false
                }
                // With goodsId 0 the first sku met becomes the selection; HashMap iteration order
                // decides which one that is.
                if (selectedGoodsId == 0) {
                    // 如果selectedGoodsId为0，则第一加入购物车的商品选中，所以此处需要记录一下
                    selectedGoodsId = goodsId
                }

                val specValueIdListStr = StringUtil.implode(",", orderedSpecValueIdList)
                specValueIdListStrToGoodsIdMap[specValueIdListStr] = goodsId

                val skuGalleryItem = SkuGalleryItem(goodsId, goodsImage, goodsSpecBuilder.toString(), appPrice, specValueIdListStr)
                skuGalleryItemList.add(skuGalleryItem)

                val skuInfo = GoodsInfo()
                skuInfo.goodsId = goodsId
                skuInfo.commonId = commonId
                skuInfo.goodsFullSpecs = sku.optString("goodsFullSpecs")
                skuInfo.specValueIds = specValueIdListStr
                skuInfo.goodsPrice0 = appPrice
                skuInfo.appPrice0 = appPrice
                skuInfo.price = appPrice
                skuInfo.groupPrice = appPrice
                skuInfo.priceAfterCoupon = sku.optDouble("couponAfterPrice")
                skuInfo.imageSrc = goodsImage
                skuInfo.goodsStorage = sku.optInt("goodsStorage")
                skuInfo.limitAmount = sku.optInt("limitAmount")

                skuInfo.basePrice = sku.optDouble("basePrice")
                skuInfo.promotionPrice = sku.optDouble("promotionPrice")
                skuInfo.skuPromotionState = sku.optInt("promotionState")
                skuInfo.searchSn = sku.optString("searchSn")

                skuInfo.promotionCountDownTimeType = spuVo.optString("promotionCountDownTimeType")
                skuInfo.unitName = spuVo.optString("unitName")
                skuInfo.goodsName = goodsName

                skuInfo.promotionType = spuVo.optInt("promotionType")

                skuInfoMap[goodsId] = skuInfo
            }

            // Throws when the selected goodsId is not one of this goods' skus; the catch below
            // then logs it and no popup is shown.
            val currSku = skuMap[selectedGoodsId]!!

            val specValueIdList = Util.IntEasyJSONArrayToList(currSku.optArray("specValueIdList"))
            val orderedSpecValueIdList = reorderSpecValueIdList(specValueIdList)

            val limitAmount = currSku.optInt("limitAmount")
            val buyNumMin = spuVo.optInt("buyNumMin")

            // 规格图标
            val imageArray = currSku.optArray("imageList")
            // The image list is cleared before each fill.
            currGalleryImageList.clear()
            for (any in imageArray) {
                val image = any as String
                // The list is cleared above, so only this sku's images are passed to the popup.
                currGalleryImageList.add(image)
            }
            val storeId = spuVo.optInt("storeId")

            val extArgs = EasyJSONObject.generate(
                "isQuickOrderMode", true,
                "winningId", winningId,
                "buyType", buyType,
                "buyNumMin", buyNumMin,
                "storeId", storeId
            )
            if (! StringUtil.isEmpty(groupRemainNumText)) {
                extArgs.set("groupRemainNumText", groupRemainNumText)
            }
            if (! StringUtil.isEmpty(actionText)) {
                extArgs.set("actionText", actionText)
            }

            val promotionType = spuVo.optInt("promotionType")
            val promotionState = spuVo.optInt("promotionState")
            val goodsModal = spuVo.optInt("goodsModal")
            val specJsonLength = spuVo.optArray("specJson").length()
            val unitName = spuVo.optString("unitName")

            // Quick mode needs one of these two name markers, goodsModal 1 and exactly one spec.
            var isQuickBuy = goodsName.contains("【快速下單】") || goodsName.contains("【快速付款下單】")

            var isQuick = false

            if (isQuickBuy && goodsModal == 1 && specJsonLength == 1 ) {
                // 当规格模式为1单模组且只有1个规格时，直接显示选择界面
                isQuick = true
            }

            val isSelfTakeStore = Util.isSelfTakeStoreId(storeId)


            // 如類型是【快速下單】，應該先顯示選擇界面 確認下單
            // 在自取 門店中顯示快速下單
            if (winningId == 0 && (isQuick || isSelfTakeStore) ) {

                // 弹单模组
                val goodsInfoList: ArrayList<GoodsInfo> = ArrayList()
                for (any in skuList) {
                    val sku = any as EasyJSONObject

                    val skuInfo = GoodsInfo()

                    skuInfo.goodsId = sku.optInt("goodsId")
                    skuInfo.goodsFullSpecs = sku.optString("goodsFullSpecs")
                    skuInfo.basePrice = sku.optDouble("basePrice")
                    skuInfo.promotionPrice = sku.optDouble("promotionPrice")
                    skuInfo.skuPromotionState = sku.optInt("promotionState")

                    skuInfo.promotionCountDownTimeType = sku.optString("promotionCountDownTimeType")
                    skuInfo.unitName = unitName

                    skuInfo.goodsStorage = sku.optInt("goodsStorage")


                    // A promotion price above 0.000001 counts as set and is used as the price;
                    // otherwise basePrice is used.
                    if (skuInfo.promotionPrice > 0.000001) {
                        // 有活动价格，使用活动底价
                        skuInfo.price = skuInfo.promotionPrice
                    } else {
                        // 否则使用普通底价
                        skuInfo.price = skuInfo.basePrice
                    }

                    goodsInfoList.add(skuInfo)
                }

                val extraMap = EasyJSONObject.generate(
                    "goodsImageUrl", spuVo.optString("goodsImage"),
                    "goodsName", goodsName,
                    "unitName", unitName, )
                XPopup.Builder(_mActivity).moveUpToKeyboard(true)
                    .asCustom(MultiSpecSelectPopup(_mActivity, actionText, extraMap, goodsInfoList))
                    .show()

            } else {
                // 选择弹窗，单模组
                XPopup.Builder(_mActivity).moveUpToKeyboard(false)
                    .asCustom(SpecSelectPopup(_mActivity, action, commonId, specList, specValueIdListStrToGoodsIdMap, orderedSpecValueIdList, 1, skuInfoMap, currGalleryImageList, limitAmount, 0, skuGalleryItemList, isShowPriceInfo, goId, extArgs))
                    .show()
            }
            // The winning id is spent on one popup, so the next purchase opens without it.
            this.winningId = 0

        } catch (e: Exception) {
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }

    /**
     * 对传入的specValueIdList进行排序，需按specId的position来对specValueId进行排序
     */
    private fun reorderSpecValueIdList(specValueIdList: List<Int>): List<Int> {
        val specValueIdList2 = ArrayList<Int>()

        for (i in 0 until specValueIdList.size) {
            specValueIdList2.add(0)
        }

        for (specValueId in specValueIdList) {
            val position = specValueIdPositionMap[specValueId]!!
            specValueIdList2[position] = specValueId
        }
        return specValueIdList2
    }

    /**
     * 收取优惠券
     */
    fun handleReceiveCoupon(videoBean: VideoBean) {
        if (videoBean.prizeType == PRIZE_TYPE_NICKNAME_COUPON) {
            // 收取昵称优惠券
            XPopup.Builder(context).moveUpToKeyboard(false)
                .asCustom(DouyinReceiveNicknameCouponPopup(_mActivity, winningId))
                .show()
        } else if (videoBean.prizeType == PRIZE_TYPE_AVATAR_COUPON) {
            // 收取头像优惠券
            XPopup.Builder(context).moveUpToKeyboard(false)
                .asCustom(DouyinReceiveAvatarCouponPopup(_mActivity, winningId, this))
                .show()
        }

    }

    /**
     * Animates the toolbar open or closed over 800 ms. The anchor's bottom margin is value *
     * height and the toolbar's translationY is height minus that margin. For a 56 px toolbar at
     * value 0.5 both are 28 px. The view is made visible first so the closing run can be seen.
     */
    private fun toggleBottomToolbar() {
        // 切换底部工具栏，即打开或掩藏它
        clBottomToolbar.visibility = View.VISIBLE

        var valueAnimator: ValueAnimator
        // 设置初始值和结束值
        if (bottomToolbarHidden) {
            // 之前是掩藏时的状态，需要打开，将0-->1
            valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        } else {
            valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        }
        bottomToolbarHidden = !bottomToolbarHidden

        valueAnimator.interpolator = DecelerateInterpolator()

        // 设置动画时间
        valueAnimator.duration = 800
        // 设置动画次数
        valueAnimator.repeatCount = 0

        // 底部工具栏高度
        val bottomToolbarHeightPx = resources.getDimension(R.dimen.bottom_toolbar_height)

        // 监听值的动画过程
        valueAnimator.addUpdateListener { animation ->
            // 获取渐变的值
            val value = animation.animatedValue as Float

            // 1.000-->0.000，或者0.000-->1.000
            // 改变底部锚点的底部边距，以达到让其上方的控件慢慢往上移的效果
            // 改变底部工具栏的位移，以到达让底部工具栏从底部出现的效果


            // 这里实际的底部间距，只与value有关，所以源头只有一个，其他都是跟着变的
            val actualBottomMarginPx = value * bottomToolbarHeightPx

            val layoutParams2 = vwBottomToolbarAnchor.layoutParams as ConstraintLayout.LayoutParams
            layoutParams2.bottomMargin = actualBottomMarginPx.toInt()
            vwBottomToolbarAnchor.layoutParams = layoutParams2

            clBottomToolbar.translationY = bottomToolbarHeightPx - actualBottomMarginPx
        }

        // 开始动画
        valueAnimator.start()
    }

    /**
     * Shows the next danmaku item, chosen as danmakuPlayCount modulo danmakuCount. Over 2 s it
     * fades from 0 to 1 and rises from 0 to danmakuTranslationY. It does nothing when the list is
     * empty.
     */
    fun doDanmakuAnimation1() {
        // 拿取list的1个元素，播放一次弹幕
        if (danmakuCount < 1) return
        val item = danmakuItemList[danmakuPlayCount % danmakuCount]
        Glide.with(_mActivity).load(StringUtil.normalizeImageUrl(item.avatar, 6)).centerCrop().into(imgDanmakuAvatar)
        tvDanmakuContent.text = item.operation

        danmakuAnimator1 = ValueAnimator.ofFloat(0f, 1f)


        // 设置TimeInterpolator为减速(Decelerate)类型
        danmakuAnimator1?.interpolator = DecelerateInterpolator()

        // LinearInterpolator: 动画速度恒定
        // AccelerateDecelerateInterpolator: 动画开始和结束时缓慢，中间加速
        // AccelerateInterpolator: 动画开始时缓慢，然后不断加速
        // DecelerateInterpolator: 动画开始时迅速，然后不断减速
        // AnticipateInterpolator: 动画开始时向后退，然后向前猛烈地甩
        // OvershootInterpolator: 动画开始时向前退，向前猛烈地甩一段距离，然后反弹回来

        // LinearInterpolator: 动畫速度恒定
        // AccelerateDecelerateInterpolator: 動畫開始和結束時緩慢，中間加快
        // AccelerateInterpolator: 動畫開始時緩慢，然後不斷加快
        // DecelerateInterpolator: 動畫開始時迅速，然後不斷減慢
        // AnticipateInterpolator: 動畫開始時向後退，然後向前猛烈地甩
        // OvershootInterpolator: 動畫開始時向前退，向前猛烈地甩一段距離，然後反彈回來

        danmakuAnimator1?.duration = 2000

        danmakuAnimator1?.addUpdateListener { animation ->
            // 获取渐变的值
            val value = animation.animatedValue as Float

            llDanmakuItem.alpha = value
            llDanmakuItem.translationY = value * danmakuTranslationY
        }

        danmakuAnimator1?.start()
        // addListener()：添加动画的相应监听器，
        // 监听动画开始、结束、取消、重复播放
        danmakuAnimator1?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // DanmakuAnimation1EndListener receives this fragment and is added after start; listeners
        // added on this thread before the animation ends still get its end callback.
        danmakuAnimator1?.addListener(DanmakuAnimation1EndListener(this))

        ++danmakuPlayCount
    }

    override fun uploadDiscountReportImage() {
        // The picked image comes back in onActivityResult under this request code.
        openSystemAlbumIntent(RequestCode.UPLOAD_DISCOUNT_REPORT_IMAGE.ordinal);
    }

    /**
     * Fades the item from 1 to 0 over 2 s while it rises on from danmakuTranslationY to twice that
     * offset. DanmakuAnimation2EndListener receives this fragment.
     */
    fun doDanmakuAnimation2() { // 平移效果
        danmakuAnimator2 = ValueAnimator.ofFloat(0f, 1f)
        danmakuAnimator2?.interpolator = DecelerateInterpolator() // 设置减速插值器
        danmakuAnimator2?.duration = 2000
        danmakuAnimator2?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val alpha = 1- value
            llDanmakuItem.alpha = alpha

            val y = danmakuTranslationY * (1+ value)
            llDanmakuItem.translationY = y
        }
        danmakuAnimator2?.start()
        danmakuAnimator2?.addListener(DanmakuAnimation2EndListener(this))
    }

    private class DoDanmakuAnimation2Listener(private val fragment: DouyinGroupFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            fragment.btnOpenGoods?.isEnabled = false
        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.btnOpenGoods?.isEnabled = true
            val delay = SECOND_IN_MILLIS * 2L
            Handler().postDelayed(Runnable {
                fragment.currCommentPosition = fragment.currCommentPosition + 1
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

    /**
     * Fetches one page of comments for commonId, adding the token when logged in. It replaces
     * commentList in place, resets the scroll position to 0 and hands the list to the adapter.
     * Errors are only logged.
     */
    private fun loadCommentData(commonId: Int, page: Int) {
        try {
            val params = EasyJSONObject.generate("channel", 3, "bindId", commonId, "page", page)
            val token = User.getToken()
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

                        // The list is cleared only after a response passes the error check, so a
                        // failed request keeps the old comments.
                        commentList.clear()
                        for (item in result.getSafeArray("datas.comments")) {
                            item as EasyJSONObject
                            val name = item.optString("memberVo.nickName")
                            val content = item.optString("content")
                            commentList.add(DouyinGoodsCommentItem(name, content))
                        }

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


    companion object {
        /**
         * Prize type values as read from the lottery response's prizeType field.
         */
        const val PRIZE_TYPE_NONE = 0
        const val PRIZE_TYPE_FREE = 1
        const val PRIZE_TYPE_DIRECT_COUPON = 2
        const val PRIZE_TYPE_NICKNAME_COUPON = 3
        const val PRIZE_TYPE_AVATAR_COUPON = 4

        /**
         * Actions the lottery overlay button can take, chosen with a winning result.
         */
        const val LOTTIE_ACTION_INVALID = 0
        const val LOTTIE_ACTION_LOGIN = 1
        const val LOTTIE_ACTION_SEARCH_GOODS = 2
        const val LOTTIE_ACTION_BUY = 3

        @JvmStatic
        fun newInstance(): DouyinGroupFragment {
            val fragment = DouyinGroupFragment()

            val bundle = Bundle()
            fragment.arguments = bundle

            return fragment
        }
    }

}
