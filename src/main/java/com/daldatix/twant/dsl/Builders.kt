/*
 * Extension builders for a Kotlin view DSL. Each ViewGroup function constructs one view with the
 * receiver's context and routes it through build, which applies an optional size, runs the
 * caller's init block and then adds the view to the receiver. Nested calls build the tree
 * top-down: a child's own children are added inside its init, before the child joins its parent.
 * Context.ConstraintLayout starts such a tree.
 */
package com.daldatix.twant.dsl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/*
 * View builders: each makes the view, gives it the size (when one is passed), runs init, then adds it
 * to the receiver and returns it. As in LayoutGzp, init runs before the view is added, so the parent
 * takes over the params init set. Sizes follow layout_width/layout_height: positive values are dp.
 */

@PublishedApi
internal fun <T : View> ViewGroup.build(view: T, width: Int?, height: Int?, init: T.() -> Unit): T {
    // The size is set before init, so init can still override it, and later margin calls keep it.
    if (width != null) view.layout_width = width
    if (height != null) view.layout_height = height
    view.init()
    addView(view)
    return view
}

/** A child of type T made with its (Context) constructor: child<TextView>(w = wrap_content, h = 26) { ... }. */
inline fun <reified T : View> ViewGroup.child(w: Int, h: Int, noinline init: T.() -> Unit): T =
    build(T::class.java.getConstructor(Context::class.java).newInstance(context), w, h, init)

/**
 * Null sizes leave the params alone; unless init sets some, the parent gives the view its default
 * params when it is added.
 */
fun ViewGroup.View(init: View.() -> Unit): View = build(View(context), null, null, init)

fun ViewGroup.TextView(init: TextView.() -> Unit): TextView = build(TextView(context), null, null, init)

fun ViewGroup.TextView(width: Int, height: Int, init: TextView.() -> Unit): TextView =
    build(TextView(context), width, height, init)

fun ViewGroup.ImageView(init: ImageView.() -> Unit): ImageView = build(ImageView(context), null, null, init)

fun ViewGroup.ImageView(width: Int, height: Int, init: ImageView.() -> Unit): ImageView =
    build(ImageView(context), width, height, init)

/**
 * If init sets no orientation, the LinearLayout stays horizontal, the platform default.
 */
fun ViewGroup.LinearLayout(init: LinearLayout.() -> Unit): LinearLayout = build(LinearLayout(context), null, null, init)

fun ViewGroup.LinearLayout(width: Int, height: Int, init: LinearLayout.() -> Unit): LinearLayout =
    build(LinearLayout(context), width, height, init)

fun ViewGroup.RelativeLayout(init: RelativeLayout.() -> Unit): RelativeLayout =
    build(RelativeLayout(context), null, null, init)

fun ViewGroup.FrameLayout(init: FrameLayout.() -> Unit): FrameLayout = build(FrameLayout(context), null, null, init)

/**
 * A HorizontalScrollView takes only one direct child, so its init should add a single view.
 */
fun ViewGroup.HorizontalScrollView(init: HorizontalScrollView.() -> Unit): HorizontalScrollView =
    build(HorizontalScrollView(context), null, null, init)

/** A root layout (an activity's content view): made and set up, added nowhere. */
fun Context.ConstraintLayout(init: ConstraintLayout.() -> Unit): ConstraintLayout = ConstraintLayout(this).apply(init)
