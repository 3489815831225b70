/*
 * Colour resources are read through a View's context; colorOf is the same lookup in a form Java
 * calls as a plain static function.
 */
package com.daldatix.lib_common_ui.ext

import android.view.View
import androidx.core.content.ContextCompat

/** The colour int of a colour resource, read with the view's theme. */
fun View.color(resId: Int): Int = ContextCompat.getColor(context, resId)

/**
 * The extension also compiles to color(View, int); the rename avoids that JVM clash.
 */
@JvmName("colorOf")
fun color(view: View, resId: Int): Int = view.color(resId)
