package com.daldatix.twant.kotlin.extension

import android.content.Context

/** This many dp in whole pixels at the context's density. */
fun Float.dp2IntPx(context: Context): Int = Math.round(this * context.resources.displayMetrics.density)
