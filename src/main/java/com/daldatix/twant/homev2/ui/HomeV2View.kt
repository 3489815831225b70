/*
 * Rebuilds the floor on every update: all children are removed, and one full-width HotView is
 * added per hot-zone entry, stacked vertically.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.twant.dsl.HotView
import com.daldatix.twant.dsl.layout_height
import com.daldatix.twant.dsl.layout_width
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.homev2.callback.HomeView

/**
 * The activity, tree-hole and hot-zone floors: one hot-zone picture (HotView) per entry of the
 * floor's floorListValue, one under another; their zones open their links.
 */
class HomeV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), HomeView {
    /**
     * Required by HomeView; it starts as an empty string.
     */
    override var floorType: String = ""

    init {
        orientation = VERTICAL
    }

    override fun update(item: HomeFloorItemVo?) {
        // Clearing first keeps repeated updates from stacking old pictures under new ones.
        removeAllViews()
        // A null item or a null hot-zone list leaves the floor empty.
        item?.getHotZoneList()?.forEach { vo ->
            HotView {
                layout_width = match_parent
                layout_height = wrap_content
                setData(vo)
            }
        }
    }
}
