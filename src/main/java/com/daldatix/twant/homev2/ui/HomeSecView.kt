/*
 * A home-screen section that shows one tab per floor (seckill, group buying, bargain and any
 * others in the data), plus a horizontal row of goods cards for the chosen tab. It builds its own
 * child views once, when it is constructed. update() rebuilds the tabs and caches each floor's
 * goods. A tab click then drives selectedFloor() for the header row, updateGoodsView() for the
 * cards, and a new target for the "more" button. The shared lists and the lateinit child views
 * connect these steps, so they must be filled in the order the code uses.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeFloorType
import com.daldatix.lib_net.model.HomeGoodItemVo
import com.daldatix.lib_net.model.SecKillScheduleItemVo
import com.daldatix.twant.R
import com.daldatix.twant.dsl.*
import com.daldatix.twant.fragment.BargainListFragment
import com.daldatix.twant.fragment.GoodsDetailFragment
import com.daldatix.twant.fragment.GroupInfoListFragment
import com.daldatix.twant.fragment.NewGoodsDetailFragment
import com.daldatix.twant.fragment.SecKillFragment
import com.daldatix.twant.homev2.callback.HomeView
import com.daldatix.twant.kotlin.setTextPrice
import com.daldatix.twant.login.SecEndView
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.belnoren.lib_common.utils.pushUmengEvent
import com.qmuiteam.qmui.kotlin.onClick

/**
 * The whole view tree is built when the object is constructed. After that, each data refresh goes
 * through update(), which replaces all tabs and goods.
 */
class HomeSecView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr), HomeView {

    /**
     * Its click handler is only set inside a tab click. Until the first tab is clicked, this class
     * gives it no action. Later clicks replace the handler, so "more" follows the last selected
     * floor type.
     */
    private lateinit var btnMore: LinearLayout

    /// 秒杀按钮展示区
    private lateinit var llTitle: LinearLayout
    private lateinit var llGoods: LinearLayout
    /**
     * Assigned from avatarList() while contentView is built. It is emptied and refilled each time
     * the goods row is refreshed.
     */
    private lateinit var llAvatar: LinearLayout
    private lateinit var llTopInfo: LinearLayout
    private lateinit var textTip: TextView

    /// 秒杀专用
    private var secKillitemSchedule: SecKillScheduleItemVo? = null
    private lateinit var secView: SecEndView

    /**
     * Clears the tabs and cached goods, then creates one tab per floor in list order. Last, it
     * clicks the first tab so a floor is shown without user input.
     */
    override fun update(item: HomeFloorItemVo?) {
        //检查有几个楼层，秒杀、拼团还有砍价
        listBtn.clear()
        llTitle.removeAllViews()
        idToType.clear()
        goodsList.clear()

        // A null item or null floorList leaves the section empty, with no tabs and nothing
        // selected.
        item?.floorList?.let { list ->
            list.find {
                it.itemType == HomeFloorType.seckill.ordinal
            }?.let { secMode ->
                secKillitemSchedule = secMode.floorMapValue?.seckillSchedule
                updateSecTime()
            }

            // Each tab's click handler captures its own floor. Clicking it stores floorType, marks
            // the tab selected, updates the header and loads that floor's goods.
            list.forEach { it ->
                val btn = llTitle.tagView(it.itemType)

                listBtn.add(btn)

                btn.onClick { _ ->
                    floorType = it.floorType
                    btn.selected(true)
                    selectedFloor(btn.type)
                    updateGoodsView(it.floorId)
                    // Rebound on every click, so earlier handlers are dropped. Floor types other
                    // than the three listed do nothing.
                    btnMore.onClick {
                        when (HomeFloorType.getByOrdinal(btn.type)) {
                            HomeFloorType.seckill -> Util.startFragment(SecKillFragment.newInstance(false))
                            HomeFloorType.group -> Util.startFragment(GroupInfoListFragment.newInstance(false))
                            HomeFloorType.bargain -> Util.startFragment(BargainListFragment.newInstance(false))
                            else -> {
                            }
                        }
                    }
                    // Tabs are compared by type, not by identity. Every tab with a different type
                    // is unselected.
                    listBtn.forEach { body ->
                        if (body.type != btn.type)
                            body.selected(false)
                    }
                }
                // A floor with a null goodsList gets no entry here. Selecting it shows an empty
                // goods row.
                it.goodsList?.let { goodslist ->
                    idToType[it.floorId] = it.type
                    goodsList.add(it.floorId to goodslist)
                }
            }
        }
        //默认选中第一个楼层
        listBtn.firstOrNull()?.apply {
            // The click is posted 50 ms later instead of run at once. Without this click, no floor
            // content or "more" action would appear until the user taps a tab.
            postDelayed({
                performClick()
            }, 50)
        }
    }

    /**
     * 选择楼层
     */
    internal fun selectedFloor(type: Int) {
        //秒杀处理
        secView.visibility = if (type == HomeFloorType.seckill.ordinal) {
            // For seckill, the countdown view takes this section's own visibility and gets the
            // latest schedule. For any other type it is hidden.
            visibility.also {
                updateSecTime()
            }
        } else {
            gone
        }
        //秒杀
        if (type == HomeFloorType.seckill.ordinal) {
            textTip.visibility = gone
        } else {
            // Bargain floors get one fixed label. Every other non-seckill type, group included,
            // gets the other label.
            textTip.text = if (type == HomeFloorType.bargain.ordinal) {
                "全澳砍價"
            } else
                "全澳團購"
            textTip.visibility = visibility
        }
    }

    private fun updateSecTime() {
        // With no schedule stored, the countdown view keeps whatever it showed before.
        secKillitemSchedule?.let {
            SLog.info("设置时间 $it")
            secView.update(it)
        }
    }

    /**
     * 刷新商品列表
     */
    internal fun updateGoodsView(id: Int) {
        llGoods.removeAllViews()
        var i = 0
        // Takes the first pair whose floor id matches. For a floor with three goods, the cards get
        // index 1, 2 and 3.
        goodsList.find {
            it.first == id
        }?.second?.forEach {
            // The pre-increment starts ranking at 1, which matches the badge cases in goodsCard.
            llGoods.goodsCard(it, true, ++i)

        }
        // The avatar row is rebuilt on every goods refresh, whatever the floor.
        llAvatar.removeAllViews()
        llAvatar.avatarList()
    }

    /**
     * 商品填充
     * @param index 排名
     */
    fun ViewGroup.goodsCard(
        goods: HomeGoodItemVo,
        showTag: Boolean = false,
        index: Int = 0
    ): RelativeLayout {
        // A RelativeLayout is used so the rank badge, added after the card, is drawn on top of the
        // card's corner.
        return RelativeLayout {
            layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)

            LinearLayout {
                // The card is 130 dp wide. The 120 dp image plus 3 dp padding on each side fills
                // 126 dp of that width.
                layoutParams = ViewGroup.MarginLayoutParams(130.dp, wrap_content).apply {
                    marginEnd = 4.dp
                }
                orientation = vertical
                gravity = gravity_center_horizontal
                setPadding(3.dp, 3.dp, 3.dp, 3.dp)
                background = resources.getDrawable(R.drawable.ic_homev2_item_bg, null)

                onClick {
                    val bargainId = goods.bargainId
                    // Goods with a bargain id open the detail page with that id as an Int. All
                    // other goods open the newer detail page. Both routes send a "home" event
                    // tagged with the last clicked floorType.
                    if (bargainId != null) {
                        val jump = bargainId.toInt()
                        pushUmengEvent("home", hashMapOf("indexType" to floorType, "commonId" to goods.commonId, "bargainId" to goods.bargainId))
                        Util.startFragment(GoodsDetailFragment.newInstance(goods.commonId, 0, jump))
                    } else {
                        Util.startFragment(NewGoodsDetailFragment.newInstance(goods.commonId, 0))
                        pushUmengEvent("home", hashMapOf("indexType" to floorType, "commonId" to goods.commonId))
                    }
                }

                ImageView {
                    layoutParams = ViewGroup.MarginLayoutParams(120.dp, 120.dp)
                    rad(10)
                    scaleType = scale_fit_xy
                    // The image is loaded asynchronously by Glide and cropped to fill the fixed
                    // square.
                    Glide.with(context).load(goods.imageSrc.toUrlDiver(2)).centerCrop().into(this)
                }
                //填充标题
                LinearLayout {
                    layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
                    orientation = vertical
                    setPadding(10.dp, 10.dp, 10.dp, 10.dp)

                    TextView {
                        layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content).apply {
                            bottomMargin = 6.dp

                        }
                        gravity = gravity_center
                        setLines(1)
                        textSize = 14f
                        setTextColor(resources.getColor(R.color.black_29, null))
                        text = goods.name
                    }
                    TextView {
                        layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content).apply {
                            bottomMargin = 6.dp

                        }
                        gravity = gravity_center
                        setLines(1)
                        textSize = 14f
                        setTextColor(resources.getColor(R.color.black_17, null))
                        setTypeface(typeface, bold)
                        goods.goodsPrice?.let {
                            setTextPrice(it, true)
                        }
                    }
                    TextView {
                        layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content).apply {
                            bottomMargin = 8.dp
                        }
                        gravity = gravity_center
                        setLines(1)
                        textSize = 13f
                        setTextColor(resources.getColor(R.color.gray_b8, null))
                        goods.bottomPrice?.let {
                            setTextPrice(it, false)

                        }
                        // The strike-through is set even when bottomPrice is null. Assigning the
                        // flag replaces any paint flags set before.
                        paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }

            // The badge view is added for every card when showTag is true, but only ranks 1 to 3
            // get an image. Higher ranks leave it blank.
            if (showTag) {
                ImageView {
                    layoutParams = ViewGroup.MarginLayoutParams(24.dp, 27.dp)
                    when (index) {
                        1 -> {
                            setImageResource(R.drawable.ic_homev2_1)
                        }
                        2 -> {
                            setImageResource(R.drawable.ic_homev2_2)
                        }
                        3 -> {
                            setImageResource(R.drawable.ic_homev2_3)
                        }
                        else -> {
                        }
                    }
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = 13.dp
                }

            }
        }
    }

    /// 数据key类型
    override var floorType = ""

    /// 商品数据源
    private val idToType = mutableMapOf<Int, String>()
    /**
     * Pairs of floor id and goods, kept in floor order. Cleared at the start of each update().
     */
    private val goodsList by lazy {
        mutableListOf<Pair<Int, List<HomeGoodItemVo>>>()
    }

    /**
     * Tab views in the same order as the floors. The first entry is the one auto-clicked after
     * update().
     */
    internal val listBtn = mutableListOf<TagView>()

    /**
     * Building this assigns every lateinit child field. Accessing any of them before it runs would
     * throw.
     */
    val contentView by lazy {
        LinearLayout {
            layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content).apply {
                marginStart = 16.dp
                marginEnd = 4.dp
            }
            orientation = vertical
            //标题
            llTitle = LinearLayout {
                layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content).apply {
                    topMargin = 6.dp
                    bottomMargin = 12.dp
                }
                gravity = gravity_center_vertical
            }
            // A row holding the countdown or tip, a flexible spacer, the avatars and the "more"
            // button, in that order.
            llTopInfo = LinearLayout {
                layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content).apply {
                    bottomMargin = 8.dp
                }
                gravity = gravity_center_vertical
                //秒杀时间
                secView = SecEndView(context).apply {
                    visibility = gone
                }
                // The countdown view is added hidden and only shown when a seckill tab is
                // selected.
                addView(secView)

                textTip = TextView {
                    layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
                    gravity = gravity_center
                    textSize = 14f
                    setTextColor(resources.getColor(R.color.red_f5, null))
                    visibility = gone
                }
                // Width 0 with weight 1 takes all leftover width, which pushes the avatars and
                // "more" to the end of the row.
                View {
                    layoutParams = LinearLayout.LayoutParams(0, 0).apply {
                        weight = 1f
                    }
                }
                //头像列表
                llAvatar = avatarList()

                //更多
                btnMore = LinearLayout {
                    layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
                    gravity = gravity_center_vertical
                    // Keeps the inherited left, top and bottom padding and sets only the right
                    // padding to 16 dp.
                    setPadding(paddingLeft, paddingTop, 16.dp, paddingBottom)
                    TextView {
                        layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
                        gravity = gravity_center
                        text = ""
                        text = "更多"
                        setTextColor(resources.getColor(R.color.gray_77, null))
                        textSize = 13f
                    }
                    ImageView {
                        layoutParams = ViewGroup.MarginLayoutParams(6.dp, 6.dp)
                        setImageResource(R.drawable.ic_homev2_more)
                    }
                }
            }

            ///滑块列表
            HorizontalScrollView {
                layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
                setScrollBarSize(0) //隐藏滚动条

                // Cards are appended here by updateGoodsView(), and the parent scroll view lets
                // the row scroll sideways.
                llGoods = LinearLayout {
                    layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)

                }
            }
        }
    }

    /**
     * Reading contentView forces the lazy build during construction. This block must stay after
     * the property declarations above, because Kotlin runs initializers top to bottom and the lazy
     * delegate would not exist yet.
     */
    init {
        contentView
    }

}
