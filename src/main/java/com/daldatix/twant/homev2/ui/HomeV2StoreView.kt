/*
 * Shows a home-page floor of stores as a titled header, a row of tab titles and a horizontally
 * scrolling row of store cards. The view tree is built once by a lazy property that init forces,
 * and that build assigns the lateinit llTitle and llStore. update gives the tab labels to llTitle
 * together with a listener. Choosing an index clears llStore and refills it with one storeCard per
 * store of that tab. Each card reports a Umeng event tagged with floorType when tapped, then opens
 * the shop page for its storeId.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.snailpad.easyjson.EasyJSONObject
import com.bumptech.glide.Glide
import com.daldatix.lib_common_ui.ext.color
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeStoreItemVo
import com.daldatix.twant.R
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.dsl.getDp
import com.daldatix.twant.dsl.gravity_center
import com.daldatix.twant.dsl.gravity_center_vertical
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.toLayoutId
import com.daldatix.twant.dsl.vertical
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.fragment.ShopMainFragment
import com.daldatix.twant.homev2.callback.HomeView
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.belnoren.lib_common.utils.pushUmengEvent
import com.qmuiteam.qmui.kotlin.onClick

class HomeV2StoreView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(
        context,
        attr,
        defStyleAttr
    ), HomeView {
    /**
     * Set from outside through HomeView; here it is only read, as the indexType value of the tap
     * event.
     */
    override var floorType: String = ""

    val contentView : LinearLayout by lazy() {
        linearLayout {
            layoutParams {
                width = match_parent
                height = wrap_content
                topMargin = 16
                bottomMargin = 16
            }
            orientation = vertical

            // Tapping the floor header opens the search results page in store-search mode rather
            // than opening any single store.
            floorTitle("商店","Shop",listener = {
                Util.startFragment(
                    SearchResultFragment.newInstance(
                        SearchType.STORE.name,
                        EasyJSONObject.generate("keyword", "").toString()))
            })

            linearLayout {
                layoutParams {
                    width = match_parent
                    height = wrap_content
                    marginStart = getDp(18)
                    marginEnd = getDp(20)
                }
                orientation = vertical

                // Kept so that update can pass tab labels to this title row later.
                llTitle = cardTitle{
                    layoutParams<MarginLayoutParams> {
                        bottomMargin = getDp(10)
                    }
                }

                horziontalScrollView {
                    layoutParams {
                        width = match_parent
                        height = wrap_content
                    }
                    // A scroll bar size of zero, together with the disabled vertical bar, keeps
                    // the card row free of visible bars.
                    setScrollBarSize(0)
                    isVerticalScrollBarEnabled = false
                    // This is the row that the tab listener empties and refills with cards.
                    llStore = linearLayout {
                        layoutParams {
                            width = match_parent
                            height = wrap_content
                        }
                    }
                }
            }
        }
    }

    /**
     * Reading contentView runs the lazy builder during construction, so llTitle and llStore are
     * assigned before update uses them; otherwise the first lateinit access would throw
     * UninitializedPropertyAccessException.
     */
    init {
        contentView
    }

    private lateinit var llTitle: CardTitleView
    /**
     * A null item or a null homeVoList leaves the view unchanged. Labels are each entry's type in
     * list order, so a listener index maps straight back into list.
     */
    override fun update(item: HomeFloorItemVo?) {
        item?.let {
            val list = it.homeVoList
            list?.let {
                llTitle.setData(list.map { it.type }, listener = { index ->
                    SLog.info("点击了 ${index}")
                    val itemParent = llStore
                    itemParent.removeAllViews()
                    list.getOrNull(index)?.let { itemVo ->
                        itemVo.storeVoList?.let { stores ->
                            itemParent.apply {
                                // The row is emptied before this loop, so switching tabs replaces
                                // the cards instead of appending to them. An index past the end,
                                // such as 3 with three entries, or a null storeVoList leaves the
                                // row empty.
                                stores.forEach { store ->
                                    storeCard(store)
                                    "stores -->" + store.toString()
                                }
                            }
                        }
                    }
                })

            }
        }
    }

    private lateinit var llStore : LinearLayout

    /**
     * The card is a RelativeLayout whose children set no placement rules, so all three start at
     * its top-left and each later child draws over the earlier ones: the name strip first, then
     * the image, then the category label on top.
     */
    fun ViewGroup.storeCard(store : HomeStoreItemVo) = relativeLayout {
        layoutParams {
            width = wrap_content
            height = wrap_content
            marginEnd = getDp(8)
        }

        linearLayout {
            layoutParams {
                width = wrap_content
                height = wrap_content
                // The 113dp top padding equals the image height, which pushes the name strip below
                // the picture.
                setPadding(paddingLeft,getDp(113),paddingRight,paddingBottom)
            }

            linearLayout {
                layoutParams {
                    width = getDp(209)
                    height = wrap_content
                }
                layoutParams<MarginLayoutParams> {
                    // The -3dp margin pulls the strip up so it starts at 110dp, 3dp under the
                    // image's bottom edge, and the image draws over that overlap.
                    topMargin = getDp(-3)
                }
                orientation = vertical
                background = resources.getDrawable(R.drawable.bg_homev2_store_bottom, null)
                gravity = gravity_center_vertical

                // Each setPadding call keeps the other sides' current values, so together the two
                // calls give 12dp left and 4dp top padding.
                setPadding(getDp(12),paddingTop,paddingRight,paddingBottom)
                setPadding(paddingLeft,getDp(4),paddingRight,paddingBottom)

                textView {
                    layoutParams {
                        width = wrap_content
                        height = wrap_content
                        marginStart = getDp(4)
                        bottomMargin = getDp(8)
                    }
                    gravity = gravity_center
                    text = ""
                    lines = 1
                    text = store.storeName
                    textSize = 14f
                    setTextColor(resources.getColor(R.color.black_17, null))
                }

            }
        }


        linearLayout {
            layoutParams {
                width = wrap_content
                height = wrap_content
            }
            orientation = vertical
            val plainBackground = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = getDp(0).toFloat()
                shape = GradientDrawable.RECTANGLE
            }
            // The radius is set twice, and the later value of 12dp is the one this drawable keeps.
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = getDp(0).toFloat()
                shape = GradientDrawable.RECTANGLE
                cornerRadius = getDp(12).toFloat()
            }
            clipToOutline = true
            // The rounded drawable is only in place while clipping is switched on
            background = plainBackground
            // The event goes out before navigation, and both steps use the same storeId.
            onClick {
                pushUmengEvent("home", hashMapOf(
                    "indexType" to floorType,
                    "storeId" to store.storeId
                ))
                Util.startFragment(ShopMainFragment.newInstance(store.storeId, 0))
            }

            imageView {
                layoutParams {
                    width = getDp(200)
                    height = getDp(113)
                    marginStart = getDp(4)
                }
                id = "image".toLayoutId()
                rad(12)

                val figureImage = store.storeFigureImage
                // A null or empty image address falls back to the bundled default picture. Both
                // paths center-crop into the 200 by 113dp frame.
                if (figureImage.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(R.drawable.store_figure_default)
                        .centerCrop()
                        .into(this)
                } else {
                    Glide.with(context)
                        .load(figureImage.toUrlDiver())
                        .centerCrop()
                        .into(this)
                }
            }
        }

        textView {
            layoutParams {
                width = wrap_content
                height = wrap_content
            }
            gravity = gravity_center
            text = ""
            setPadding(getDp(4),paddingTop,paddingRight,paddingBottom)
            setPadding(paddingLeft,paddingTop,getDp(4),paddingBottom)
            // This builds a red pill: of the two radii the drawable keeps 12dp. The two setPadding
            // calls before it give 4dp on both sides around the white 12sp class name.
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = getDp(0).toFloat()
                shape = GradientDrawable.RECTANGLE
                setColor(this@textView.color(R.color.tw_red))
                cornerRadius = getDp(12).toFloat()
            }
            text = store.className
            // The 8dp start margin and 4dp top margin offset the label from the card's top-left
            // corner, so it sits over the image.
            layoutParams<MarginLayoutParams> {
                marginStart = getDp(8)
                topMargin = getDp(4)
            }
            setTextColor(resources.getColor(R.color.tw_white, null))
            textSize = 12f

        }
    }
}
