/*
 * Builds a home-floor LinearLayout whose content is a placeholder floor title plus one TextView,
 * and update shows the passed floor type in that TextView and logs it. The init block forces the
 * lazy content tree, which is what assigns tv, so update works only after construction has
 * finished. goodsCard is an extension on any ViewGroup that builds a clickable product card with
 * an image, a name and a price, and opens the goods detail page on tap.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat

import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeGoodItemVo
import com.daldatix.twant.R
import com.daldatix.twant.dsl.*
import com.daldatix.twant.fragment.NewGoodsDetailFragment
import com.daldatix.twant.homev2.callback.HomeView
import com.daldatix.twant.kotlin.setTextPrice
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.qmuiteam.qmui.kotlin.onClick

class HomeV2NONEView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), HomeView {
    /**
     * Assigned only inside the contentView builder; reading it before that lambda runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tv: TextView
    private var llTitle: CardTitleView? = null
    private var llGoods: LinearLayout? = null
    override var floorType: String = ""

    override fun update(item: HomeFloorItemVo?) {
        // A null item, or a null floorType, leaves the TextView empty.
        tv.text = item?.floorType
        SLog.info(item?.floorType)
    }

    val contentView by lazy {
        LinearLayout(match_parent, wrap_content) {
            orientation = vertical
            floorTitle("测试", "Product", true) {

            }
            tv = TextView(wrap_content, wrap_content) {
            }
        }
    }

    init {
        // Touching the lazy property runs its builder once, so tv exists before any update call.
        contentView

    }


    fun ViewGroup.goodsCard(
        goods: HomeGoodItemVo
    ): LinearLayout {
        return LinearLayout(149, wrap_content) {
            orientation = vertical
            gravity = gravity_center_horizontal
            setPadding(5.dp, 5.dp, 5.dp, 5.dp)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                MarginLayoutParamsCompat.setMarginEnd(it, 10.dp)
            }
            background = resources.getDrawable(R.drawable.ic_homev2_item_bg, null)
            onClick {
                // Opens the goods detail page for this product's commonId, passing 0 as the second
                // argument.
                Util.startFragment(NewGoodsDetailFragment.newInstance(goods.commonId, 0))
            }
            ImageView(140, 136) {
                scaleType = scale_fit_xy
                Glide.with(context).load(goods.imageSrc.toUrl).centerCrop().into(this)
            }
            LinearLayout(match_parent, wrap_content) {
                orientation = vertical
                setPadding(10.dp, 10.dp, 10.dp, 10.dp)
                TextView(wrap_content, wrap_content) {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.bottomMargin = 8.dp
                    }
                    setLines(1)
                    text = goods.goodsName
                    textSize = 14f
                    setTextColor(resources.getColor(R.color.black_17, null))
                }
                TextView(wrap_content, wrap_content) {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.bottomMargin = 8.dp
                    }
                    setLines(1)
                    textSize = 14f
                    setTextColor(resources.getColor(R.color.black_17, null))
                    // With a null goodsPrice the text is never set, so the row stays blank while
                    // setLines(1) still reserves its height.
                    goods.goodsPrice?.let {
                        setTextPrice(this, it, true)
                    }
                }
            }
        }
    }
}
