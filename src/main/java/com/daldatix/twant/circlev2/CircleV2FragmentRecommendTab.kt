/*
 * Click handler for the Recommend tab. Tapping it again while selected scales the layout's first
 * child along X; tapping it from another tab just switches currSelectTabType to Recommend.
 */
package com.daldatix.twant.circlev2

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.daldatix.twant.dsl.startScaleX

private class CircleV2FragmentRecommendTab(private val layout: LinearLayout, private val fragment: CircleV2Fragment):(RelativeLayout)->Unit{
    override fun invoke(it: RelativeLayout) {
        if (fragment.currSelectTabType === CircleV2Fragment.TabType.Recommend) {
            val view = layout.getChildAt(0)
            view.startScaleX()
        } else {
            fragment.currSelectTabType = CircleV2Fragment.TabType.Recommend
        }
    }
}
