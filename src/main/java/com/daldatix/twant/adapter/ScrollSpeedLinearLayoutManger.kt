/*
 * Slows only the smooth scrolls started through smoothScrollToPosition; all other scrolling and
 * layout keep LinearLayoutManager's defaults.
 */
package com.daldatix.twant.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager whose smoothScrollToPosition moves slowly, for lists that step
 * one row at a time on a timer (tickers, carousels).
 */
class ScrollSpeedLinearLayoutManger(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // 160 ms per inch, where the default is 25
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Time per pixel is 160 divided by the screen's dpi: at 480 dpi that is 1/3 ms, so
                // scrolling a 300 px row takes about 100 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }
        // The target must be set before startSmoothScroll, which moves the list until that
        // position is reached.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 160f
    }
}
