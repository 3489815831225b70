/*
 * Renders one home-page floor of goods: a header, a row of tabs, and a sideways-scrolling strip of
 * product cards. The whole view tree is built once by the lazy contentView, which is forced in
 * init and assigns the lateinit holders floorTitle, llTitle and llGoods that update later refills.
 * update records floorType, rebuilds the header for goods or tariffBuy floors, and passes the tab
 * labels to llTitle. Picking a tab index replaces the strip's cards with that entry's goods. Each
 * card reads floorType when it is tapped, so its event reports the floor from the latest update.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import cn.snailpad.easyjson.EasyJSONObject

import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeFloorType
import com.daldatix.lib_net.model.HomeGoodItemVo
import com.daldatix.twant.R
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.dsl.*
import com.daldatix.twant.fragment.NewGoodsDetailFragment
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.homev2.callback.HomeView
import com.daldatix.twant.kotlin.setTextPrice
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.belnoren.lib_common.utils.pushUmengEvent
import com.qmuiteam.qmui.kotlin.onClick

class HomeV2GoodsView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr), HomeView {
    private lateinit var llTitle: CardTitleView
    private lateinit var llGoods: LinearLayout
    private lateinit var floorTitle:LinearLayout
    /**
     * Sent with every card tap as indexType; it falls back to an empty string when update receives
     * null.
     */
    override var floorType = ""
    /**
     * Building the tree inside this lazy block is what assigns the three lateinit holders, so
     * nothing may read them before the block has run.
     */
    val contentView: LinearLayout by lazy {
        layout_vertical {
            layout_width = match_parent
            layout_height = wrap_content
            // Margins are applied in raw pixels here
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 16
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 16
            floorTitle = layout_horizontal {
                layout_width = match_parent
                layout_height = wrap_content
            }
            layout_vertical {
                layout_width = match_parent
                layout_height = wrap_content
                margin_start = 20
                margin_end = 20
                llTitle = cardTitle {
                    margin_bottom = 10
                }
                // Only the goods row scrolls sideways; the header and the tab row stay fixed above
                // it.
                addView(HorizontalScrollView(context).apply {
                    layout_width = match_parent
                    layout_height = wrap_content
                    // Giving the scrollbar zero size hides it.
                    setScrollBarSize(0)
                    llGoods = layout_horizontal {
                        layout_width = match_parent
                        layout_height = wrap_content
                    }
                })
            }
        }
    }

    init {
        // Touching the lazy value here forces the build at construction time; without it, update
        // would read lateinit fields that were never set and throw.
        contentView
    }

    override fun update(item: HomeFloorItemVo?) {
        SLog.info(item.toString())
        floorType = item?.floorType ?: ""
        item?.apply {
            // The header is cleared first so repeated updates don't stack titles; floors other
            // than goods or tariffBuy end up with no header at all.
            floorTitle.removeAllViews()
            if (itemType == HomeFloorType.goods.ordinal) {
                floorTitle.floorTitle(
                        "產品", "Product"
                ) {
                    // Both header variants open the same goods search with an empty keyword; only
                    // their labels differ.
                    Util.startFragment(
                        SearchResultFragment.newInstance(
                            SearchType.GOODS.name,
                            EasyJSONObject.generate("keyword", "").toString()
                        )
                    )
                }
            } else if (itemType == HomeFloorType.tariffBuy.ordinal) {
                floorTitle.floorTitle(
                    "跨城購",
                    "CrossCity-Shopping"
                ) {
                    SLog.info("顯示跨城購商品頁面")
                    Util.startFragment(
                        SearchResultFragment.newInstance(
                            SearchType.GOODS.name,
                            EasyJSONObject.generate("keyword", "").toString()
                        )
                    )
                }
            }
        }
        item?.homeVoList?.apply {
            // Tabs are labelled by each entry's type, in list order, so tab index i maps to
            // homeVoList[i].
            llTitle.setData(this.map {
                val type = it.type
                SLog.info("点击了 $type 商品tab")
                type
            }
        ) { it ->
            llGoods.removeAllViews()
            val homeV2Vo = getOrNull(it)
            homeV2Vo?.goodsVoList?.forEach {
                llGoods.goodsCard(it)
            }
        }
        }
    }

    /**
     * Declared inside the class so the click handler can read floorType at tap time rather than
     * when the card was built.
     */
    fun ViewGroup.goodsCard(
        goods: HomeGoodItemVo,
        showTag:Boolean = false
    ): LinearLayout {
        return layout_vertical {
            // The card and image sizes are plain numbers, while the paddings go through dp.
            layout_width = 130
            layout_height = wrap_content
            gravity = gravity_center_horizontal
            setPadding(3.dp, 3.dp, 3.dp, 3.dp)
            margin_end = 4
            background = resources.getDrawable(R.drawable.ic_homev2_item_bg, null)
            onClick {
                // The event is pushed before navigating and carries the floor type and the goods
                // commonId.
                pushUmengEvent("home", hashMapOf("indexType" to floorType, "commonId" to goods.commonId))
                Util.startFragment(NewGoodsDetailFragment.newInstance(goods.commonId, 0))
            }
            imageView {
                layout_width = 120
                layout_height = 120
                rad(10)
                Glide.with(context).load(goods.imageSrc.toUrlDiver(2)).centerCrop().into(this)
            }
            layout_vertical {
                layout_width = match_parent
                layout_height = wrap_content
                setPadding(10.dp, 10.dp, 10.dp, 10.dp)
                textView {
                    layout_width = wrap_content
                    layout_height = wrap_content
                    gravity = gravity_center
                    text = ""
                    margin_bottom = 8
                    setLines(1)
                    text = goods.goodsName
                    ellipsize = ell_end
                    textSize = 14.0f
                    setTextColor(resources.getColor(R.color.black_17, null))
                }
                // The price line is added only when showTag is false, which is the default.
                if (!showTag) {
                    textView {
                        layout_width = wrap_content
                        layout_height = wrap_content
                        gravity = gravity_center
                        text = ""
                        margin_bottom = 8
                        setLines(1)
                        textSize = 14.0f
                        setTextColor(resources.getColor(R.color.black_17, null))
                        setTypeface(typeface, bold)
                        // A goodsModal of 5 shows the red "問價" text in place of a price; when the
                        // price is null and the modal differs, the line stays blank.
                        if (goods.goodsModal == 5) {
                            text = "問價"
                            setTextColor(resources.getColor(R.color.tw_red, null))
                        } else if (goods.goodsPrice != null) {
                            setTextPrice(this, goods.goodsPrice!!, true)
                        }
                    }
                }
            }
        }
    }
}
