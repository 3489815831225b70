/*
 * Small View and TextView helpers for the DSL: click setters, background shapes, outline clipping,
 * string lookup, ids by name and two fixed text styles.
 */
package com.daldatix.twant.dsl

import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daldatix.twant.R

/** Sets the click action, which gets the view itself; returns the view for chaining. */
fun <T : View> T.addOnClick(action: (T) -> Unit): T {
    // The listener passes this, typed as T, so the action gets a TextView, for example, without a
    // cast.
    setOnClickListener { action(this) }
    return this
}

fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** A rounded background of one colour: radius in dp, colour as a resource. */
fun <T : View> T.bgShape(radius: Int, colorRes: Int): T {
    shape {
        shape = GradientDrawable.RECTANGLE
        // cornerRadius is in pixels: bgShape(8, ...) rounds the corners by 24 px at density 3.
        cornerRadius = radius.dp.toFloat()
        setColor(ContextCompat.getColor(context, colorRes))
    }
    return this
}

/** Sets a GradientDrawable, set up by init, as the background. */
fun View.shape(init: GradientDrawable.() -> Unit): GradientDrawable = GradientDrawable().apply(init).also { background = it }

/** Clips the view and what it draws to a rounded rectangle (radius in dp). */
fun <T : View> T.outLine(radius: Int): T {
    val px = radius.dp.toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline is taken from the view's current size each time it is asked for, so it
            // follows resizes; px is fixed when outLine is called.
            outline.setRoundRect(0, 0, view.width, view.height, px)
        }
    }
    clipToOutline = true
    return this
}

fun View.string(resId: Int): String = context.getString(resId)

/**
 * The JvmName avoids a JVM clash with the extension above, which also compiles to string(View,
 * int).
 */
@JvmName("stringOf")
fun string(view: View, resId: Int): String = view.string(resId)

/**
 * The map is shared by every caller and locked on itself; an id is made once per name and is never
 * removed.
 */
private val layoutIds = HashMap<String, Int>()

/** A view id for a name, the same for every use of that name: toLayoutId("image") == "image".toLayoutId(). */
fun toLayoutId(name: String): Int = synchronized(layoutIds) { layoutIds.getOrPut(name) { View.generateViewId() } }

@JvmName("layoutIdOf")
fun String.toLayoutId(): Int = toLayoutId(this)

/** The text of a tab in the circle's tab row. */
fun TextView.circleTabTitleStyle() {
    textSize = 16f
    setTypeface(typeface, bold)
    setTextColor(ContextCompat.getColor(context, R.color.dsl_tab_title))
}

/** The title of a job card: one bold line that ends in an ellipsis. */
fun TextView.homeJobTitleStyle() {
    textSize = 16f
    setTypeface(typeface, bold)
    setTextColor(ContextCompat.getColor(context, R.color.dsl_job_title))
    maxLines = 1
    ellipsize = TextUtils.TruncateAt.END
}
