/*
 * Click handler for the News tab. A tap on the tab that is already selected plays a horizontal
 * scale animation on the layout's first child; otherwise it only makes News the current tab.
 */
package com.daldatix.twant.circlev2

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.daldatix.twant.dsl.startScaleX

private class CircleV2FragmentNewsTab(private val layout: LinearLayout, private val fragment: CircleV2Fragment):(RelativeLayout)->Unit{
    override fun invoke(it: RelativeLayout) {
        if (fragment.currSelectTabType === CircleV2Fragment.TabType.News) {
            val view =  layout.getChildAt(0)
            view.startScaleX()
        } else {
            fragment.currSelectTabType = CircleV2Fragment.TabType.News
        }
    }
}
