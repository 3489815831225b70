package com.daldatix.twant.mannager

import android.view.View

interface OnLazyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null view or a click rejected by clickEnable never reaches onLazyClick.
        if (v != null && clickEnable(v)) {
            onLazyClick(v)
        }
    }

    fun onLazyClick(v: View)
}
