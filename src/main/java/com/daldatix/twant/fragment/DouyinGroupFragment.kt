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

/**
 * The fragment implements View.OnClickListener and UploadDiscountReportImageIntf itself, so it is
 * the object handed out as both the click listener and the upload callback.
 */
class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {
    /**
     * Danmaku(弹幕 - bullet comments that fly horizontally across the screen)
     */
    lateinit var tvDanmakuContent: TextView
    lateinit var imgDanmakuAvatar: ImageView
    private var danmakuAnimator1: ValueAnimator? = null
    private var danmakuAnimator2: ValueAnimator? = null
    private var danmakuPlayCount = 0 // number of times danmaku playback has completed
    private var danmakuTranslationY = 0 // how much to translate llDanmakuItem, relative to the top of its parent
    private var danmakuCount = 0 // total number of danmaku played at any one time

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
    lateinit var adapter: DouyinListAdapter
    lateinit var layoutManager: LinearLayoutManager
    private var page = 0
    private var realPage = 0
    private var position = 0
    private var itemCount = 0
    private var loadMoreDataTaskCount = 0

    var participantCount = 0

    lateinit var lottieContainer: View
    lateinit var animationView: LottieAnimationView
    lateinit var thumbAnimationView: LottieAnimationView
    lateinit var tvCartItemCount: TextView
    lateinit var lottieAnimationLike: LottieAnimationView
    lateinit var iconSns: ImageView
    /**
     * Both templates are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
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
     * Starts at LOTTIE_ACTION_INVALID (0), so no action is selected until one is assigned.
     */
    private var lottieAction = 0
    private var countDownTimer: CountDownTimer? = null

    /**
     * 0L means no surprise lottery request has been recorded yet.
     */
    private var lastSurpriseLotteryRequest = 0L

    lateinit var douyinTutorialMask: View
    lateinit var llDanmakuItem: View

    lateinit var btnGotoGoods: View
    lateinit var btnViewParticipantList: View
    lateinit var flParticipantList: FrameLayout
    lateinit var flStaticParticipantList: FrameLayout
    private var partialAvatarDimenPx = 0


    /**
     * 奖品类型: 0: 无, 1: 免费拼, 2: 立减券, 3: 昵称券, 4: 头像券
     */
    private var prizeType = PRIZE_TYPE_NONE
    private var prizeId = 0
    /**
     * Null whenever no avatar coupon popup instance is currently held.
     */
    private var avatarCouponPopupInst: DouyinReceiveAvatarCouponPopup? = null
    var actionText: String = ""


    var commentList = ArrayList<DouyinGoodsCommentItem>()
    lateinit var commentListAdapter: DouyinGoodsCommentListAdapter
    /**
     * This index points into commentList. It is also 0 when the list is empty, so check the size
     * before indexing.
     */
    var currCommentPosition = 0

    private var groupRemainNumText: String = ""
    /**
     * Starts true, so the toolbar counts as hidden until it is explicitly shown.
     */
    private var bottomToolbarHidden = true
    private var skuMap = HashMap<Int, EasyJSONObject>()
    private var specValueIdPositionMap = HashMap<Int, Int>()
    private var specMap = HashMap<Int, String>()
    private var specValueMap = HashMap<Int, String>()
    private var specList = ArrayList<Spec>()
    private var currGalleryImageList = ArrayList<String>()
    /**
     * Stays true only until the art-text price is set for the first time.
     */
    private var isFirstSetArtText = true
    private var pageSize = 10
    /**
     * 　tvCommentCount显示的评论数量
     */
    private var totalItemCount: Int = -1
    private val PRELOAD_ITEM_COUNT = 5
    private var currSnsIconIndex = 0
    private var snsCountDownTime: CountDownTimer? = null
    /**
     * currSnsIconIndex indexes this array of 8 icons, so it must stay in 0..7 and wrap around when
     * it cycles.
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
    private var nextAvatarIndex = 5

    companion object {
        /**
         * These values must match the prize type numbering in the comment on prizeType: 0 none, 1
         * free, 2 direct coupon, 3 nickname coupon, 4 avatar coupon.
         */
        const val PRIZE_TYPE_NONE = 0
        const val PRIZE_TYPE_FREE = 1
        const val PRIZE_TYPE_DIRECT_COUPON = 2
        const val PRIZE_TYPE_NICKNAME_COUPON = 3
        const val PRIZE_TYPE_AVATAR_COUPON = 4

        /**
         * 0 is the invalid value and matches the default of lottieAction.
         */
        const val LOTTIE_ACTION_INVALID = 0
        const val LOTTIE_ACTION_LOGIN = 1
        const val LOTTIE_ACTION_SEARCH_GOODS = 2
        const val LOTTIE_ACTION_BUY = 3

        @JvmStatic
        fun newInstance(): DouyinGroupFragment {
            // An empty Bundle is attached so that arguments is never null for an instance created
            // here.
            val fragment = DouyinGroupFragment()

            val bundle = Bundle()
            fragment.arguments = bundle

            return fragment
        }
    }

}
