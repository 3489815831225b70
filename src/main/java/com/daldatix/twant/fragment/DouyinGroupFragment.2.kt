package com.daldatix.twant.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.snailpad.easyjson.EasyJSONObject
import com.airbnb.lottie.LottieAnimationView
import com.daldatix.twant.R
import com.daldatix.twant.entity.Spec
import com.daldatix.twant.entity.order.DanmakuItem
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.widget.DouyinReceiveAvatarCouponPopup
import com.belnoren.lib_common.base.BaseFragment
import java.util.ArrayList
import java.util.HashMap

class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {
    // 保存奖励id
    var prizeId = 0
    // 保存奖励类型
    var prizeType = 0
    // 中奖记录id
    var winningId = 0
    lateinit var animationView: LottieAnimationView
    // 点赞变量
    lateinit var thumbAnimationView: LottieAnimationView
    /**
     * Time of the last surprise lottery request, starting at 0 so the first request is never
     * treated as too soon.
     */
    var lastSurpriseLotteryRequest: Long = 0

    // 弹幕相关
    var danmakuAnimator1: ValueAnimator? = null
    var danmakuAnimator2: ValueAnimator? = null
    lateinit var llDanmakuItem: View
    lateinit var tvDanmakuContent: TextView
    lateinit var imgDanmakuAvatar: ImageView
    var danmakuPlayCount: Int = 0
    var danmakuCount: Int = 0
    var danmakuTranslationY: Int = 0
    var danmakuItemList: List<DanmakuItem> = emptyList()
    // 其它更变
    var lottieAction: Int = 0
    lateinit var lottieJsonTemplate: String
    lateinit var tvLottieActionTitle: TextView
    lateinit var thumbLottieJsonTemplate: String
    lateinit var lottieAnimationLike: LottieAnimationView
    // 社交媒体图标切换
    lateinit var iconSns: ImageView
    lateinit var btnGotoGoods: View
    /**
     * Index into snsIconList; it must stay within 0..2, so cycling should wrap with modulo
     * snsIconList.size.
     */
    var currSnsIconIndex: Int = 0
    /**
     * Nullable so the timer can be cancelled and released when the view goes away.
     */
    var snsCountDownTime: CountDownTimer? = null
    val snsIconList = arrayOf(
        R.mipmap.sns_douyin_icon,
        R.mipmap.sns_xhs_icon,
        R.mipmap.sns_wechat_icon,
    )

    // 蒙版层
    lateinit var douyinTutorialMask: View
    var countDownTimer: CountDownTimer? = null
    // 优惠券红点图标
    lateinit var imgCouponRedPoint: ImageView
    lateinit var flCouponHintContainer: View

    lateinit var vwPriceLabelBg: View

    var avatarCouponPopupInst: DouyinReceiveAvatarCouponPopup? = null
    var partialAvatarDimenPx: Int = 0
    // 预加载的条目数
    val PRELOAD_ITEM_COUNT = 2

    var groupRemainNumText: String = ""
    var bottomToolbarHidden: Boolean = true
    /**
     * Starts empty rather than null, so lookups before any SKU data arrives simply find nothing.
     */
    var skuMap: HashMap<Int, EasyJSONObject> = hashMapOf()

    // specValueId到规格位置的映射
    var specValueIdPositionMap = hashMapOf<Int, Int>()
    // 保存当前选中的规格的名称
    var specMap = hashMapOf<Int, String>()
    // 保存当前选中的规格的值
    var specValueMap = hashMapOf<Int, String>()
    /**
     * Parallel to specMap and specValueMap: all three are keyed by the same spec position, so
     * entries must be added and cleared together.
     */
    var specList = ArrayList<Spec>()

    // 保存当前图片轮播区的图片列表
    var currGalleryImageList = ArrayList<String>()

    /**
     * Starts true and is meant to be flipped once the first text has been set.
     */
    var isFirstSetArtText = true


    /**
     * Returns the inflated layout without attaching it to the container, because the fragment
     * manager adds it later; passing true would attach it twice.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_douyin_group, container, false)

}
