/*
 * Builds one home-page floor: a title row, a banner image, and a horizontally scrolling row of
 * store cards, with taps that open an H5 page, a shop page or store search results. The
 * constructor's init touches the lazy contentView, which builds the whole view tree, attaches it
 * to this layout and assigns the lateinit topImage and llStore as a side effect. Each later update
 * call either clears the banner and card row or reloads them from floorMapValue. The banner's
 * click handler reads the shared map field at click time, so it always follows the most recent
 * update.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat

import com.bumptech.glide.Glide
import com.daldatix.lib_common_ui.ext.color
import com.daldatix.lib_net.model.FloorMapValue
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeStoreItemVo
import com.daldatix.twant.R
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.gravity_center
import com.daldatix.twant.dsl.gravity_center_vertical
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.toLayoutId
import com.daldatix.twant.dsl.vertical
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.fragment.H5GameFragment
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.fragment.ShopMainFragment
import com.daldatix.twant.homev2.callback.HomeView
import com.daldatix.twant.util.Util
import cn.snailpad.easyjson.EasyJSONObject
import com.belnoren.lib_common.utils.pushUmengEvent
import com.qmuiteam.qmui.kotlin.onClick

class HomeV2FirmView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attr, defStyleAttr), HomeView {

    override var floorType: String = ""

    /**
     * The lazy builder assigns topImage and llStore, so neither field may be read before
     * contentView is first accessed; init guarantees this by touching it in the constructor.
     */
    val contentView: LinearLayout by lazy {
        LinearLayout(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
            orientation = vertical
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 16
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 16

            // floorTitle runs with this LinearLayout as receiver, and the trailing apply sets an 8
            // dp bottom margin on the layout params of whatever view it returns.
            floorTitle(
                "企業孵化基地",
                "Incubator",
                false,
                false
            ) {
                // 跳转到搜索结果页
                Util.startFragment(
                    SearchResultFragment.newInstance(
                        SearchType.STORE.name,
                        EasyJSONObject.generate("keyword", "").toString()
                    )
                )
            }.apply {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 8.dp
            }

            // The body holds the banner and the card row, inset 20 dp on each side;
            // MarginLayoutParamsCompat makes start and end follow the layout direction.
            val body = LinearLayout(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
                setPadding(paddingLeft, 8.dp, paddingRight, paddingBottom)
                orientation = vertical
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    MarginLayoutParamsCompat.setMarginStart(it, 20.dp)
                }
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    MarginLayoutParamsCompat.setMarginEnd(it, 20.dp)
                }
                // The rounded GradientDrawable background, together with clipToOutline, clips the
                // loaded banner bitmap to 10 dp corners, because the second cornerRadius
                // assignment replaces the first.
                topImage = ImageView(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 10.dp
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = 0.dp.toFloat()
                        cornerRadius = 10.dp.toFloat()
                    }

                    clipToOutline = true
                }
                addView(topImage)

                // Store cards can be wider than the screen in total, so the row scrolls sideways;
                // scrollBarSize 0 leaves no visible bar.
                val scrollView = HorizontalScrollView(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
                    scrollBarSize = 0

                    // A LinearLayout's default horizontal orientation places the cards that update
                    // adds here side by side.
                    llStore = LinearLayout(context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
                    }
                    addView(llStore)
                }
                addView(scrollView)
            }
            addView(body)
        }.also { addView(it) }
    }

    private lateinit var llTitle: CardTitleView


    private lateinit var topImage: ImageView
    private lateinit var llStore: LinearLayout
    private lateinit var map: FloorMapValue

    init {
        contentView
    }

    /**
     * A null item and an item without floorMapValue are handled the same way: the banner load is
     * cancelled, its listener is removed and every card is dropped. The map field then keeps its
     * old value.
     */
    override fun update(item: HomeFloorItemVo?) {
        val floorMap = item?.floorMapValue
        // Without a floorMapValue the floor is cleared instead of reusing the previous map.
        if (floorMap == null) {
            Glide.with(context).clear(topImage)
            topImage.setOnClickListener(null)
            llStore.removeAllViews()
            return
        }
        // The click lambda below reads this field rather than a captured local, so a tap after a
        // later update opens that update's firmUrl.
        map = floorMap
        // fitCenter plus adjustViewBounds with a wrap_content height lets the banner's height
        // follow the image's aspect ratio across the full width.
        Glide.with(context).load(map.firmImage.toUrlDiver()).fitCenter().into(topImage)
        topImage.adjustViewBounds = true
        topImage.onClick {
            pushUmengEvent("home", hashMapOf("indexType" to floorType))

            val firmUrl = map.firmUrl
            // The bundle carries fixed title, description, cover and share values to
            // H5GameFragment alongside the URL taken from the map.
            val bundle = Bundle()
            bundle.putString("title", "想要城企業電商孵化基地")
            bundle.putString("jingle", "保稅區政策扶持，全年免租、創業支持，全面助力澳資企業發展！")
            bundle.putString("coverUrl", "home_news")
            bundle.putInt("shareType", 5)
            Util.startFragment(H5GameFragment.newInstance(firmUrl, bundle))
        }

        // Clearing first keeps repeated updates from piling up duplicate cards; a null
        // firmStoreList leaves the row empty.
        llStore.removeAllViews()
        map.firmStoreList?.forEach{
            llStore.storeCard(it)
        }
    }


    /**
     * Defined inside the class so it can read floorType. The RelativeLayout gets no positioning
     * rules, so its three children all sit at its top-left corner and each later child draws over
     * the earlier ones. Last of all, the card adds itself to the receiver.
     */
    fun ViewGroup.storeCard(store: HomeStoreItemVo): RelativeLayout = RelativeLayout(context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            MarginLayoutParamsCompat.setMarginEnd(it, 8.dp)
        }

        val infoLayout = LinearLayout(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
            // The 113 dp top padding matches the 113 dp image height, so the name bar starts where
            // the image ends; the name bar's -3 dp top margin pulls it slightly under the image.
            setPadding(paddingLeft, 113.dp, paddingRight, paddingBottom)
            val nameBar = LinearLayout(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(209.dp, wrap_content)
                orientation = vertical
                background =
                    resources.getDrawable(R.drawable.bg_homev2_store_bottom, null)
                gravity = gravity_center_vertical
                // Each setPadding call reads the current paddings, so after both calls the left
                // padding is 12 dp and the top padding is 4 dp.
                setPadding(12.dp, paddingTop, paddingRight, paddingBottom)
                setPadding(paddingLeft, 4.dp, paddingRight, paddingBottom)
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = (-3).dp
                val nameView = TextView(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
                    gravity = gravity_center
                    text = ""
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        MarginLayoutParamsCompat.setMarginStart(it, 4.dp)
                    }
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 8.dp
                    // One line keeps long store names from making the bar taller than the others
                    // in the row.
                    setLines(1)
                    text = store.storeName
                    textSize = 14F
                    setTextColor(resources.getColor(R.color.black_17, null))
                }
                addView(nameView)
            }
            addView(nameBar)
        }
        addView(infoLayout)

        val imageCard = LinearLayout(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
            orientation = vertical
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 0.dp.toFloat()
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 12.dp.toFloat()
            }
            clipToOutline = true
            // The clipped background is replaced by a plain one without corner radius
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 0.dp.toFloat()
                shape = GradientDrawable.RECTANGLE
            }
            // A tap logs the store id with the floor type, then opens the shop page for that store
            // id.
            onClick {
                pushUmengEvent("home", hashMapOf("indexType" to floorType, "storeId" to store.storeId))
                Util.startFragment(ShopMainFragment.newInstance(store.storeId, 0))
            }

            val imageView = ImageView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(200.dp, 113.dp)
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    MarginLayoutParamsCompat.setMarginStart(it, 4.dp)
                }
                rad(12)
                id = toLayoutId("image")
                // A null or empty storeFigureImage falls back to the bundled default drawable;
                // either way centerCrop fills the fixed 200 × 113 dp frame.
                if (store.storeFigureImage.isNullOrEmpty()){
                    Glide.with(context).load(R.drawable.store_figure_default)
                        .centerCrop()
                        .into(this)
                }else{
                    Glide.with(context).load(store.storeFigureImage.toUrlDiver())
                        .centerCrop()
                        .into(this)
                }
            }
            addView(imageView)
        }
        addView(imageCard)

        // Added last, this category tag draws on top of the image's top-left corner, offset 8 dp
        // from the start and 4 dp from the top.
        val classNameView = TextView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
            gravity = gravity_center
            text = ""
            // As in the name bar, the two calls combine to give 4 dp of padding on the left and
            // right.
            setPadding(4.dp, paddingTop, paddingRight, paddingBottom)
            setPadding(paddingLeft, paddingTop, 4.dp, paddingBottom)
            val tagColor = color(this, R.color.tw_red)
            // The red fill with a 12 dp radius gives the tag rounded ends at its 12 sp text size.
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 0.dp.toFloat()
                shape = GradientDrawable.RECTANGLE
                setColor(tagColor)
                cornerRadius = 12.dp.toFloat()
            }
            text = store.className
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                MarginLayoutParamsCompat.setMarginStart(it, 8.dp)
            }
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 4.dp
            setTextColor(resources.getColor(R.color.tw_white,null))
            textSize = 12F
        }
        addView(classNameView)
    }.also { this@storeCard.addView(it) }
}
