/*
 * Multi-type adapter over HomeFloorItemVo that builds its row views in code instead of inflating
 * XML. onCreateViewHolder matches viewType against HomeFloorType ordinals. Banner and goods rows
 * get 40dp rounded coloured boxes, and any other type gets a nested RecyclerView running another
 * instance of this adapter with three banner items.
 */
package com.daldatix.twant.kotlin.testfragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeFloorType
import com.daldatix.twant.R
import com.daldatix.twant.dsl.bgShape
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.match_parent

class SimpleMutAdapter(
        data: MutableList<HomeFloorItemVo>
):BaseMultiItemQuickAdapter<HomeFloorItemVo, BaseViewHolder>(data) {


    val sublist by lazy {
        listOf("a", "n", "b", "a", "n", "b", "a", "n", "b")
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val view = when {

            viewType == HomeFloorType.banner.ordinal -> {
                LinearLayoutCompat(parent.context).apply {
                    // The view is not attached yet, so parent is null and applyLayoutHeight
                    // creates MarginLayoutParams with width 0. applyLayoutWidth then keeps the
                    // 40dp height and sets a match_parent width.
                    applyLayoutHeight(40.toLayoutSize())
                    applyLayoutWidth(match_parent.toLayoutSize())
                    bgShape(5, R.color.black)
                }
            }

            viewType == HomeFloorType.goods.ordinal ->  {
                LinearLayoutCompat(parent.context).apply {
                    applyLayoutHeight(40.toLayoutSize())
                    applyLayoutWidth(match_parent.toLayoutSize())
                    bgShape (5,R.color.green)
                }
            }
            else ->{
                RecyclerView(parent.context).apply {
                    applyLayoutHeight(match_parent.toLayoutSize())
                    applyLayoutWidth(match_parent.toLayoutSize())
                    bgShape(5, R.color.yellow)
                    layoutManager = LinearLayoutManager(parent.context)
                    // The nested items are all banners, so the nested adapter creates only plain
                    // boxes and the nesting stops at one level.
                    adapter = SimpleMutAdapter(mutableListOf()).apply {
                        addAll(listOf(
                            HomeFloorItemVo(HomeFloorType.banner.name, 0, null),
                            HomeFloorItemVo(HomeFloorType.banner.name, 0, null),
                            HomeFloorItemVo(HomeFloorType.banner.name, 0, null),
                        ))
                    }
                }
            }
        }

        return BaseViewHolder(view)
    }


    override fun convert(helper: BaseViewHolder, item: HomeFloorItemVo?) {
        if (item == null) return

        // Banner and goods rows keep the size they were given when created.
        if (item.floorType == HomeFloorType.banner.name ||
            item.floorType == HomeFloorType.goods.name) {

        } else {
            // The adapter's recyclerView decides the height. When it is set, the row becomes
            // 160dp. Otherwise takeIf gives null and the elvis branch sets 80, which is in pixels
            // because no dp conversion is applied.
            helper.convertView.takeIf { recyclerView != null }?.let {
                it.layoutParams.apply {
                    height = 160.dp
                }
            } ?: helper.convertView.let {
                it.layoutParams.height = 80
            }
        }

    }

    override fun getItemCount() = data.size

    fun addAll(list: List<HomeFloorItemVo>) {

        // Inside apply, addAll resolves to the list's own method rather than this one, so it does
        // not recurse. The list is cleared and refilled in place, with a full change notification
        // after each step.
        data.apply {
            clear()
            notifyDataSetChanged()

            addAll(list)
            notifyDataSetChanged()
        }

    }
}

// Positive sizes are dp values, others (match_parent, wrap_content) pass through
private fun Int.toLayoutSize() = if (this > 0) this.dp else this

// Keeps the current width; the params type follows the parent's layout
private fun View.applyLayoutHeight(height: Int) {
    val width = layoutParams?.width ?: 0
    // Only an attached view has a parent here, so a detached view falls through to the
    // MarginLayoutParams branch.
    layoutParams = when (parent) {
        is FrameLayout -> FrameLayout.LayoutParams(width, height)
        is LinearLayout -> LinearLayout.LayoutParams(width, height)
        is RelativeLayout -> RelativeLayout.LayoutParams(width, height)
        else -> ViewGroup.MarginLayoutParams(width, height)
    }
}

// Keeps the current height
private fun View.applyLayoutWidth(width: Int) {
    val height = layoutParams?.height ?: 0
    // Always MarginLayoutParams, which replaces any parent-specific type that applyLayoutHeight
    // set.
    layoutParams = ViewGroup.MarginLayoutParams(width, height)
}
