package com.daldatix.twant.mannager

import android.os.SystemClock
import android.view.View

interface OnLazyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null view or a click rejected by clickEnable never reaches onLazyClick.
        if (v != null && clickEnable(v)) {
            onLazyClick(v)
        }
    }

    fun onLazyClick(v: View)

    /** A click counts only when the last counted one is at least CLICK_GAP ms back. */
    fun clickEnable(v: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        return (now - lastClickTime >= CLICK_GAP).also { if (it) lastClickTime = now }
    }

    companion object {
        const val CLICK_GAP = 500L
        var lastClickTime = -CLICK_GAP
    }
}
