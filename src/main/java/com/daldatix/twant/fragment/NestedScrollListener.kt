/*
 * Turns a RecyclerView's scroll state changes into one start and one stop call on the callback per
 * scroll.
 */
package com.daldatix.twant.fragment

import androidx.recyclerview.widget.RecyclerView
import com.daldatix.twant.interfaces.NestedScrollingCallback

/**
 * Tells the outer page when an inner list starts scrolling (dragged or flung) and when it stops.
 */
class NestedScrollListener(private val callback: NestedScrollingCallback) : RecyclerView.OnScrollListener() {
    /**
     * Keeps a drag followed by a fling from sending two starts.
     */
    private var scrolling = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // For DRAGGING, SETTLING, IDLE: start once on DRAGGING, nothing on SETTLING, stop on IDLE.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            callback.onCbStopNestedScroll()
        } else if (!scrolling) {
            scrolling = true
            callback.onCbStartNestedScroll()
        }
    }
}
