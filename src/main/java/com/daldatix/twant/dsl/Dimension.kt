/*
 * Converts dp with the system display density.
 */
package com.daldatix.twant.dsl

import android.content.res.Resources

/**
 * Density-independent pixels to pixels at the screen's density, rounded: 16.dp is 48 px at density 3.
 */
val Int.dp: Int
    get() = Math.round(this * Resources.getSystem().displayMetrics.density)

/**
 * This one is not rounded: 1.5f.dp is 4.5f at density 3.
 */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
