/*
 * Builds a home-screen header in code: a search bar with a scan button, a city-friend counter, and
 * a row of four equal tiles that each carry a small count badge. Construction fills the lateinit
 * view fields while the layout is built, then attaches click handlers that open other screens
 * through Util.startFragment. Counts are filled only when update() is called: it uses home data
 * cached on MainActivity's view model, or asks that view model to fetch it and fills the badges in
 * the callback. The private layout helpers at the end replace or edit a view's layout params, so
 * call order on each view matters.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat

import com.daldatix.lib_common_ui.ext.color
import com.daldatix.lib_net.model.HomeIndexInfo
import com.daldatix.twant.R
import com.daldatix.twant.activity.MainActivity
import com.daldatix.twant.constant.ScanQrCodeSource
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.dsl.addOnClick
import com.daldatix.twant.dsl.bottom_toBottomOf
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.end_toEndOf
import com.daldatix.twant.dsl.gravity_bottom
import com.daldatix.twant.dsl.gravity_center
import com.daldatix.twant.dsl.gravity_center_horizontal
import com.daldatix.twant.dsl.gravity_center_vertical
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.parent_id
import com.daldatix.twant.dsl.start_toStartOf
import com.daldatix.twant.dsl.string
import com.daldatix.twant.dsl.toLayoutId
import com.daldatix.twant.dsl.top_toTopOf
import com.daldatix.twant.dsl.vertical
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.dsl.customer.rmp
import com.daldatix.twant.fragment.CategoryFragment
import com.daldatix.twant.fragment.DouyinGroupFragment
import com.daldatix.twant.fragment.MainFragment
import com.daldatix.twant.fragment.RandomFriendListFragment
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.circlev2.CircleV2Fragment
import com.daldatix.twant.entity.SearchPostParams
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.qmuiteam.qmui.kotlin.onClick

import cn.snailpad.easyjson.EasyJSONObject

class HomeTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr){
    /**
     * Built on first access; createView() assigns every lateinit view field as a side effect and
     * adds the tree to this FrameLayout.
     */
    private val contentView by lazy {
        createView()
    }
    lateinit var llSearch:LinearLayout
    lateinit var btnScanQrCode: ImageView
    private lateinit var rlCityFriend:RelativeLayout
    lateinit var tvFriendCount:TextView
    lateinit var tvGoodsCount:TextView
    lateinit var tvShopCount:TextView
    lateinit var tvConsultCount:TextView
    lateinit var tvShareCount:TextView
    lateinit var clConsult:ConstraintLayout
    lateinit var clShop:ConstraintLayout
    lateinit var clGoods:ConstraintLayout
    lateinit var clShare:ConstraintLayout
    var enableEveryTimeAppPopupAd = 0

    /**
     * Touching contentView first is required: the handlers below read lateinit fields, which throw
     * if read before createView() has run.
     */
    init {
        contentView
        btnScanQrCode.addOnClick {
            // getInstance() may return null, in which case the tap does nothing.
            val mainFragment = MainFragment.getInstance()
            mainFragment?.startScanQrCodeActivity(ScanQrCodeSource.HOME_FRAGMENT.ordinal)
        }
        initClick()
        initObserve()
    }

    private fun initClick() {
        llSearch.onClick {
            Util.startFragment(CategoryFragment.newInstance(SearchType.GOODS, null))

        }
        rlCityFriend.onClick {
            Util.startFragment(RandomFriendListFragment())

        }
        // Shop and goods tiles open the same result screen, differing only by search type, with an
        // empty keyword passed as a JSON string.
        clShop.onClick {
            Util.startFragment(SearchResultFragment.newInstance(SearchType.STORE.name, EasyJSONObject.generate(
                "keyword", ""
            ).toString()))
        }
        clGoods.onClick {
            Util.startFragment(SearchResultFragment.newInstance(SearchType.GOODS.name, EasyJSONObject.generate(
                "keyword", ""
            ).toString()))
        }
        clConsult.onClick {
            Util.startFragment(DouyinGroupFragment.newInstance())
        }
        clShare.onClick {
            val searchPostParams = SearchPostParams()
            searchPostParams.keyword = ""
            Util.startFragment(CircleV2Fragment.newInstance(true,searchPostParams))
        }
    }

    private fun initObserve() {
    }
    /**
     * Public refresh entry; until it is called the badges keep their placeholder texts.
     */
    fun update(){
        loadTopData()
    }

    private fun createView(): LinearLayout = LinearLayout(context).apply {
        layoutSize(match_parent, wrap_content)
        orientation = vertical
        setPadding(16.dp, 16.dp, 16.dp, 8.dp)
        setBackgroundColor(resources.getColor(R.color.gray_fa, null))

        addView(LinearLayout(context).apply {
            // Height 43 becomes 43dp through layoutSize, but the bottom margin on the next line is
            // assigned raw, so it is 16 pixels.
            layoutSize(match_parent, 43)
            gravity = gravity_center_vertical
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 16
            addView(LinearLayout(context).apply {
                // Width 0 with weight 1 lets this search box take all row width left after the
                // friend counter.
                layoutSize(0, match_parent)
                layoutWeight(1f)
                background = resources.getDrawable(R.drawable.ic_homev2_search_bg, null)
                gravity = gravity_center_vertical
                addView(ImageView(context).apply {
                    layoutSize(20, 20)
                    setImageResource(R.drawable.logo)
                    layoutMarginStart(14)
                    layoutMarginEnd(4)
                })
                addView(TextView(context).apply {
                    layoutSize(wrap_content, wrap_content)
                    gravity = gravity_center
                    text = ""
                    textSize = 14f
                    hint = string(R.string.et_home_search_hint)
                    layoutWeight(1f)
                })
                addView(ImageView(context).apply {
                    layoutSize(wrap_content, 42)
                    id = toLayoutId("btn_search")
                    setPadding(16.dp, 13.dp, 16.dp, 13.dp)
                    setImageResource(R.drawable.icon_scan_qr_code)
                }.also {
                    // The scan icon sits inside llSearch, so a tap on it fires its own handler,
                    // which is set in init.
                    btnScanQrCode = it
                })
            }.also { llSearch=it })
            addView(RelativeLayout(context).apply {
                layoutSize(wrap_content, wrap_content)
                id = toLayoutId("ll_people")
                layoutMarginStart(8)
                addView(LinearLayout(context).apply {
                    layoutSize(wrap_content, wrap_content)
                    layoutMarginEnd(4)
                    gravity = gravity_bottom
                    addView(ImageView(context).apply {
                        layoutSize(18, 18)
                        layoutMarginEnd(4)
                        setImageResource(R.drawable.ic_homev2_people)
                    })
                    addView(LinearLayout(context).apply {
                        layoutSize(wrap_content, wrap_content)
                        orientation = vertical
                        gravity = gravity_center_horizontal
                        // colorTag adds the badge to this vertical layout immediately, so it sits
                        // above the "城友" label added next.
                        tvFriendCount = colorTag("17.2")
                        addView(TextView(context).apply {
                            text = "城友"
                            setTextColor(resources.getColor(R.color.gray_5a, null))
                            textSize = 14f
                            layoutSize(wrap_content, wrap_content)
                        })
                    })
                })
            }.also {
                rlCityFriend = it
            })

        })
        addView(LinearLayout(context).apply {
            // Height 62 is converted to dp; the padding keeps the inherited left, right and bottom
            // values and only sets the top to 8dp.
            layoutSize(match_parent, 62)
            setPadding(paddingLeft, 8.dp, paddingRight, paddingBottom)
            // Each colorTag call runs before topItem, so its badge is first added to this row and
            // then moved into the tile.
            clConsult = topItem("要優惠", "DISCOUNT", colorTag("s", R.color.tw_red).also {
                tvConsultCount = it
            })
            clShop = topItem("要商店", "SHOP", colorTag("s").also {
                tvShopCount = it
            })
            clGoods = topItem("要產品", "PRODUCT", colorTag("s").also {
                tvGoodsCount = it
            })
            clShare = topItem("要分享", "TAKEWANT", colorTag("s").also {
                tvShareCount = it
            })
        })
    }.also { addView(it) }

    /**
     * Adds the tile to the receiver and also returns it; with width 0 and weight 1 for each, four
     * tiles split the row into equal quarters.
     */
    fun ViewGroup.topItem(chinese: String, english: String, tagView: TextView? = null): ConstraintLayout {
        val layout = ConstraintLayout(context)
        layout.apply {
            layoutSize(0, match_parent)
            layoutWeight(1f)
            background = resources.getDrawable(R.drawable.ic_homev2_top_tan_bg, null)

            // The text column is constrained to all four parent edges, which centres it in the
            // tile.
            addView(LinearLayout(context).apply {
                layoutSize(wrap_content, wrap_content)
                start_toStartOf = parent_id
                end_toEndOf = parent_id
                top_toTopOf = parent_id
                bottom_toBottomOf = parent_id
                gravity = gravity_center_horizontal
                orientation = vertical
                addView(TextView(context).apply {
                    layoutSize(wrap_content, wrap_content)
                    gravity = gravity_center
                    text = ""
                    text = chinese
                    setTextColor(resources.getColor(R.color.gray_58, null))
                    textSize = 14f
                })
                addView(TextView(context).apply {
                    layoutSize(wrap_content, wrap_content)
                    gravity = gravity_center
                    text = ""
                    text = english
                    setTextColor(resources.getColor(R.color.gray_58, null))
                    textSize = 8f
                })
            })
            // The badge is pinned to the tile's top-end corner, so it overlaps the tile's corner
            // rather than the centred text.
            if (tagView != null) {
                tagView.top_toTopOf = parent_id
                tagView.end_toEndOf = parent_id
                // colorTag has already attached the tag to the row, so it is taken from there
                addView(tagView.rmp)
            }

        }
        this.addView(layout)
        return layout
    }
    /**
     * Adds the new badge to the receiver before returning it, so callers that place it elsewhere
     * must move it first.
     */
    fun ViewGroup.colorTag(s:String="-", bgColorResId: Int=R.color.tw_blue):TextView{
        val view = TextView(context)
        // Only the left and then the right padding become 3dp; top and bottom stay as they were.
        view.setPadding(3.dp, view.paddingTop, view.paddingRight, view.paddingBottom)
        view.setPadding(view.paddingLeft, view.paddingTop, 3.dp, view.paddingBottom)
        view.text = s
        view.textSize = 7f
        view.setTextColor(view.resources.getColor(R.color.white, null))
        view.gravity = gravity_center
        // The later assignments win, so the badge ends as a shape with 8dp corner radius filled
        // with the given colour.
        view.background = GradientDrawable().apply {
            shape=0
            cornerRadius = 0.dp.toFloat()
            shape=0
            cornerRadius = 8.dp.toFloat()
            setColor(view.color(bgColorResId))
        }
        view.layoutSize(wrap_content, wrap_content)
        this.addView(view)
        return view
    }
   /**
    * Cached home data is used when present, so repeated update() calls cost no request once it is
    * loaded.
    */
   private fun loadTopData(){
        val activity = Util.findActivity(context)
        if (activity is MainActivity) {
            val homeInfo = activity.mainViewModel?.homeIndexInfo
            if (homeInfo != null) {
                updateByHomeData(homeInfo)
            } else {
                reloadHomeData()
            }
        } else {
            // reloadHomeData repeats the MainActivity check, so outside MainActivity this branch
            // changes nothing.
            reloadHomeData()
        }
    }

    private fun reloadHomeData() {
        SLog.info("reloadHomeData")
        val activity = Util.findActivity(context)
        if (activity is MainActivity) {
            // The fetch is asynchronous; the badges change only when the callback runs, and not at
            // all if the view model is null.
            activity.mainViewModel?.getHomeIndex {
                SLog.info("mainActivity 重新加载数据")
                updateByHomeData(it)
            }
        }
    }

    /**
     * Each count goes through Util.formatCount, except the discount badge, which always reads
     * "new" whatever the data holds.
     */
    private fun updateByHomeData(homeIndexInfo: HomeIndexInfo) {
        SLog.info("首页顶部数据 刷新 ------》")
        tvFriendCount.text = Util.formatCount(homeIndexInfo.memberCount)
            tvGoodsCount.text = Util.formatCount(homeIndexInfo.goodsCommonCount)
            tvShopCount.text = Util.formatCount(homeIndexInfo.storeCount)
            tvConsultCount.text = "new"
            tvShareCount.text = Util.formatCount(homeIndexInfo.wantPostCount)
    }
}

// Positive sizes are taken as dp; match_parent, wrap_content and 0 are used as they are.
private fun View.layoutSize(width: Int, height: Int) {
    // Replaces any existing params, so weight and margins must be set after this call; for example
    // layoutSize(20, 20) gives 20dp by 20dp, while 0 stays 0 for weighted sizing.
    layoutParams = ViewGroup.MarginLayoutParams(
        if (width > 0) width.dp else width,
        if (height > 0) height.dp else height
    )
}

/**
 * Rebuilds the params as LinearLayout params from the current width and height only; margins set
 * earlier are lost, which is why weight is applied before any margin here.
 */
private fun View.layoutWeight(value: Float) {
    val params = LinearLayout.LayoutParams(layoutParams.width, layoutParams.height)
    // Keeps an existing child gravity when the params were already LinearLayout params, otherwise
    // -1.
    params.gravity = (layoutParams as? LinearLayout.LayoutParams)?.gravity ?: -1
    params.weight = value
    layoutParams = params
}

/**
 * Margins apply only when the params are margin params, which layoutSize guarantees; the value is
 * in dp, so 14 becomes 14dp of start margin.
 */
private fun View.layoutMarginStart(value: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        MarginLayoutParamsCompat.setMarginStart(it, value.dp)
    }
}

/**
 * Like the start margin, a value of 4 becomes 4dp on the end side, in layout direction.
 */
private fun View.layoutMarginEnd(value: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        MarginLayoutParamsCompat.setMarginEnd(it, value.dp)
    }
}
