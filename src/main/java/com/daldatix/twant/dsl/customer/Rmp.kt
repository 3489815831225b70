/*
 * Returns the view after detaching it from any ViewGroup parent, so it can be re-added; a view
 * without a parent is returned untouched.
 */
package com.daldatix.twant.dsl.customer

import android.view.View
import android.view.ViewGroup

/**
 * The view, taken out of its parent first (if it has one), so that it can be added elsewhere:
 * parent.addView(view.rmp).
 */
val View.rmp: View
    get() {
        (parent as? ViewGroup)?.removeView(this)
        return this
    }
