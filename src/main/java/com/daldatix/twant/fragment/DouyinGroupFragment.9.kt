package com.daldatix.twant.fragment

import android.util.Log
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.snailpad.easyjson.EasyJSONObject
import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.entity.GoodsInfo
import com.daldatix.twant.entity.SkuGalleryItem
import com.daldatix.twant.entity.Spec
import com.daldatix.twant.entity.SpecValue
import com.daldatix.twant.entity.VideoBean
import com.daldatix.twant.entity.order.DanmakuItem
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.DouyinReceiveAvatarCouponPopup
import com.daldatix.twant.widget.DouyinReceiveNicknameCouponPopup
import com.daldatix.twant.widget.MultiSpecSelectPopup
import com.daldatix.twant.widget.SpecSelectPopup
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup

class DouyinGroupFragment : BaseFragment(), View.OnClickListener, UploadDiscountReportImageIntf {
    /**
     * 活動id
     */
    private var winningId = 0

    /***************************** 需從上個頁面帶過來的數據 - 開始 **************************/

    private var actionText = ""

    // 拼团人数
    private var groupRemainNumText = ""

    // 需从上个页面带过来的数据
    /***************************** 需從上個頁面帶過來的數據 - 結束 **************************/

    // 此变量用于标记底部工具栏的当前状态，是隐藏还是打开
    private var bottomToolbarHidden = true

    // 商品细规格选择弹窗的准备数据开始
    // key为goodsId
    private var skuMap = HashMap<Int, EasyJSONObject>()
    // 用于排列specValueId的列表时，将specValueId按顺序归位
    // key为specValueId, value为位置
    private var specValueIdPositionMap = HashMap<Int, Int>()
    // key为specId, value为specName
    private var specMap = HashMap<Int, String>()
    // key为specValueId, value为specValueName
    private var specValueMap = HashMap<Int, String>()
    // 所有的规格
    private var specList = ArrayList<Spec>()
    // 商品图片列表
    private var currGalleryImageList = ArrayList<String>()
    // 商品细规格选择弹窗的准备数据结束

    private fun showSpecSelectPopup(spuVo: EasyJSONObject, commonId: Int, selectedGoodsIdInt: Int, goodsName: String, action: Int, goId: Int, buyType: Int) {
        try {
            var selectedGoodsId = selectedGoodsIdInt
            // A goId of -1 means no price info is shown in the popup.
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

                    // Every value of one spec shares that spec's index. Reordering relies on each
                    // sku holding exactly one value per spec.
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
            for ((goodsId, sku) in skuMap) {
                var goodsImage = ""

                val imageList = sku.optArray("imageList")
                if (imageList.length() > 0) {
                    imageList.getString(0).also { goodsImage = it }
                }

                // basePrice is used as the display price, goods price, group price and app price
                // alike.
                val appPrice = sku.optDouble("basePrice")

                val goodsSpecBuilder = StringBuilder()

                val specValueIdList = Util.IntEasyJSONArrayToList(sku.optArray("specValueIdList"))
                val orderedSpecValueIdList = reorderSpecValueIdList(specValueIdList)

                var first = true
                for (specValueId in orderedSpecValueIdList) {
                    if (! first) {
                        goodsSpecBuilder.append("；")
                    }
                    // Ids missing from specValueMap append the text "null".
                    goodsSpecBuilder.append(specValueMap[specValueId])
                    first = false
                }
                // The sku that is picked first comes from HashMap iteration order, not the order
                // of skuList.
                if (selectedGoodsId == 0) {
                    // 如果selectedGoodsId为0，则第一加入购物车的商品选中，所以此处需要记录一下
                    selectedGoodsId = goodsId
                }

                // This key is built from the reordered ids, so two skus whose id lists differ only
                // in order map to the same string. The later one wins.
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

            // If selectedGoodsId names no sku in skuList, or skuList is empty, this throws
            // NullPointerException. The catch below then only logs it, and no popup is shown.
            val currSku = skuMap[selectedGoodsId]!!

            val specValueIdList = Util.IntEasyJSONArrayToList(currSku.optArray("specValueIdList"))
            val orderedSpecValueIdList = reorderSpecValueIdList(specValueIdList)

            val limitAmount = currSku.optInt("limitAmount")
            val buyNumMin = spuVo.optInt("buyNumMin")

            // 规格图标
            val imageArray = currSku.optArray("imageList")
            for (any in imageArray) {
                val image = any as String
                // The list is appended to without being cleared, so images from earlier calls stay
                // in the gallery passed to the popup.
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

            // Quick ordering is recognised only by these literal markers inside the goods name.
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


                    // The tolerance treats a promotionPrice of 0, or any tiny value, as "no
                    // promotion".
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
            // This resets the activity id once either popup is shown, so a later call will no
            // longer send the old winningId. It is skipped if anything above throws.
            this.winningId = 0

        } catch (e: Exception) {
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }

    /**
     * 对传入的specValueIdList进行排序，需按specId的position来对specValueId进行排序
     */
    private fun reorderSpecValueIdList(specValueIdList: List<Int>): List<Int> {
        // The output is pre-filled with zeros, one slot per input id. A spec position at or past
        // the input length throws; the try in showSpecSelectPopup then catches it and no popup
        // opens.
        val specValueIdList2 = ArrayList<Int>()

        for (i in 0 until specValueIdList.size) {
            specValueIdList2.add(0)
        }

        for (specValueId in specValueIdList) {
            // Throws if the id was never seen in specJson. The result is keyed by spec position,
            // not by input order. Example: with specs [colour, size], ids [sizeM, red] become
            // [red, sizeM].
            val position = specValueIdPositionMap[specValueId]!!
            specValueIdList2[position] = specValueId
        }
        return specValueIdList2
    }

    /////////// for Douyin

    lateinit var clBottomToolbar: View
    private var danmakuCount = 0
    private var danmakuPlayCount = 0
    private var danmakuItemList: List<DanmakuItem> = emptyList()
    lateinit var imgDanmakuAvatar: ImageView
    lateinit var tvDanmakuContent: TextView
    private var danmakuAnimator1: ValueAnimator? = null

    /**
     * 收取优惠券
     */
    fun handleReceiveCoupon(videoBean: VideoBean) {
        // Only prizeType 3 and 4 open a popup; any other value does nothing. The current winningId
        // is passed through, so call this before showSpecSelectPopup clears it to 0.
        if (videoBean.prizeType == 3) {
            // 收取昵称优惠券
            XPopup.Builder(context).moveUpToKeyboard(false)
                .asCustom(DouyinReceiveNicknameCouponPopup(_mActivity, winningId))
                .show()
        } else if (videoBean.prizeType == 4) {
            // 收取头像优惠券
            XPopup.Builder(context).moveUpToKeyboard(false)
                .asCustom(DouyinReceiveAvatarCouponPopup(_mActivity, winningId, this))
                .show()
        }

    }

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
        // The flag flips when the animation starts, not when it ends. Two quick calls can
        // therefore start overlapping animators that fight over the margin and translation.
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

    fun doDanmakuAnimation1() {
        // 拿取list的1个元素，播放一次弹幕
        val item = danmakuItemList[danmakuPlayCount % danmakuCount]
        Glide.with(_mActivity).load(StringUtil.normalizeImageUrl(item.avatar, 6)).centerCrop().into(imgDanmakuAvatar)
        tvDanmakuContent.text = item.operation

        // Each call makes a new animator and replaces the reference, without cancelling the
        // earlier one. Overlapping calls both drive llDanmakuItem.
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
            // The item fades in while it slides from 0 to danmakuTranslationY.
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

        // The counter grows by one each play. It only selects the next item and is never reset
        // here.
        ++danmakuPlayCount
    }

}
