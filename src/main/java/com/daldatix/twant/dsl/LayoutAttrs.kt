/*
 * View extensions that stand in for XML layout attributes. Each setter gets the view's params
 * through a helper that creates them, or converts them to the kind needed (margin, LinearLayout or
 * ConstraintLayout params). It then changes one field and writes the params back through update. A
 * conversion keeps width, height and margins, but not the fields of the other kind: setting weight
 * and then top_toTopOf drops the weight.
 */
package com.daldatix.twant.dsl

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/*
 * Layout attributes as View properties, set in a builder's init before the view joins its parent
 * (the parent then takes the params over, keeping the margins).
 * Units: the setters take dp. layout_width/layout_height (and the sizes given to the builders) convert
 * positive values only, so match_parent, wrap_content and 0 stay as they are; margins and paddings
 * convert every value. The getters give what the view holds, in pixels.
 */

private fun Int.layoutSize() = if (this > 0) this.dp else this

/** New params of the parent's kind (plain margin params while the view has no parent). */
private fun View.newLayoutParams(width: Int, height: Int): ViewGroup.MarginLayoutParams = when (parent) {
    is ConstraintLayout -> ConstraintLayout.LayoutParams(width, height)
    is LinearLayout -> LinearLayout.LayoutParams(width, height)
    is RelativeLayout -> RelativeLayout.LayoutParams(width, height)
    is FrameLayout -> FrameLayout.LayoutParams(width, height)
    else -> ViewGroup.MarginLayoutParams(width, height)
}

/** The view's params as margin params, made (wrap_content both ways) where it has none. */
private fun View.marginParams(): ViewGroup.MarginLayoutParams {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) return params
    // Params without margins keep their width and height; a fresh view with no params gets
    // wrap_content both ways, so layout_width = 100 on it gives 300 px by wrap_content at density
    // 3.
    return newLayoutParams(params?.width ?: wrap_content, params?.height ?: wrap_content).also { layoutParams = it }
}

private fun ViewGroup.MarginLayoutParams.copyMarginsTo(target: ViewGroup.MarginLayoutParams) {
    target.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    target.marginStart = marginStart
    target.marginEnd = marginEnd
}

private fun View.linearParams(): LinearLayout.LayoutParams {
    val params = marginParams()
    if (params is LinearLayout.LayoutParams) return params
    // The copy constructor takes the width, height and margins; weight starts at 0 and gravity at
    // -1.
    return LinearLayout.LayoutParams(params).also { layoutParams = it }
}

/** ConstraintLayout takes no margins over from other params, so they are copied here. */
private fun View.constraintParams(): ConstraintLayout.LayoutParams {
    val params = marginParams()
    if (params is ConstraintLayout.LayoutParams) return params
    // params.width and params.height are already pixels or negative constants, so they are passed
    // on without conversion.
    return ConstraintLayout.LayoutParams(params.width, params.height).also {
        params.copyMarginsTo(it)
        layoutParams = it
    }
}

private inline fun <P : ViewGroup.LayoutParams> View.update(params: P, change: P.() -> Unit) {
    params.change()
    // The params are written back even when they were changed in place, because setLayoutParams is
    // what makes the view request a new layout.
    layoutParams = params
}

/**
 * The getter returns pixels and the setter takes dp, so layout_width = layout_width scales again:
 * 100 becomes 300 px, then 900 px at density 3.
 */
var View.layout_width: Int
    get() = layoutParams?.width ?: wrap_content
    set(value) = update(marginParams()) { width = value.layoutSize() }

var View.layout_height: Int
    get() = layoutParams?.height ?: wrap_content
    set(value) = update(marginParams()) { height = value.layoutSize() }

/** Width and height both: square(70) is 70dp by 70dp. */
fun <T : View> T.square(size: Int): T {
    // Goes through layout_width and layout_height, so square(match_parent) fills both ways.
    layout_width = size
    layout_height = size
    return this
}

/**
 * Every value goes through dp, negatives included: margin_start = -4 is -12 px at density 3.
 */
var View.margin_start: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    set(value) = update(marginParams()) { marginStart = value.dp }

var View.margin_end: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
    set(value) = update(marginParams()) { marginEnd = value.dp }

var View.margin_top: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) = update(marginParams()) { topMargin = value.dp }

var View.margin_bottom: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) = update(marginParams()) { bottomMargin = value.dp }

/**
 * A dp alias forwarding to margin_end; it is a View extension, not the params' own marginEnd,
 * which holds pixels.
 */
var View.marginEnd: Int
    get() = margin_end
    set(value) {
        margin_end = value
    }

/** Horizontal margin h on both sides and vertical margin v above and below; a side left null keeps its margin. */
fun <T : View> T.margin(h: Int? = null, v: Int? = null): T {
    update(marginParams()) {
        // Each axis is set on its own, so margin(h = 8) sets left and right to 8dp and leaves top
        // and bottom as they were.
        if (h != null) setMargins(h.dp, topMargin, h.dp, bottomMargin)
        if (v != null) setMargins(leftMargin, v.dp, rightMargin, v.dp)
    }
    return this
}

fun <T : View> T.margin(left: Int, top: Int, right: Int, bottom: Int): T {
    update(marginParams()) { setMargins(left.dp, top.dp, right.dp, bottom.dp) }
    return this
}

/** Horizontal padding h on both sides and vertical padding v above and below. */
fun <T : View> T.pad(h: Int, v: Int): T {
    // At density 3, pad(12, 6) is 36 px left and right and 18 px top and bottom.
    setPadding(h.dp, v.dp, h.dp, v.dp)
    return this
}

fun <T : View> T.pad(left: Int, top: Int, right: Int, bottom: Int): T {
    setPadding(left.dp, top.dp, right.dp, bottom.dp)
    return this
}

/** The same padding on all four sides. */
var View.padding: Int
    get() = paddingTop
    set(value) = setPadding(value.dp, value.dp, value.dp, value.dp)

/**
 * The other sides keep their current pixel values, and only start is replaced.
 */
var View.padding_start: Int
    get() = paddingStart
    set(value) = setPaddingRelative(value.dp, paddingTop, paddingEnd, paddingBottom)

var View.padding_end: Int
    get() = paddingEnd
    set(value) = setPaddingRelative(paddingStart, paddingTop, value.dp, paddingBottom)

/** The view's share of the free space in a LinearLayout. */
var View.weight: Float
    get() = (layoutParams as? LinearLayout.LayoutParams)?.weight ?: 0f
    set(value) = update(linearParams()) { weight = value }

/** Where the view sits in its cell: its gravity in a FrameLayout or a LinearLayout. */
var View.layout_gravity: Int
    get() = (layoutParams as? FrameLayout.LayoutParams)?.gravity ?: (layoutParams as? LinearLayout.LayoutParams)?.gravity ?: -1
    set(value) {
        val params = layoutParams
        // FrameLayout params are changed in place; all others, including RelativeLayout or
        // ConstraintLayout ones, become LinearLayout params, and a getter result of -1 means no
        // gravity.
        if (params is FrameLayout.LayoutParams) update(params) { gravity = value } else update(linearParams()) { gravity = value }
    }

/**
 * The value is a sibling's view id or parent_id; the getter's UNSET means no constraint, and other
 * params become ConstraintLayout params first.
 */
var View.top_toTopOf: Int
    get() = (layoutParams as? ConstraintLayout.LayoutParams)?.topToTop ?: ConstraintLayout.LayoutParams.UNSET
    set(value) = update(constraintParams()) { topToTop = value }

var View.bottom_toBottomOf: Int
    get() = (layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom ?: ConstraintLayout.LayoutParams.UNSET
    set(value) = update(constraintParams()) { bottomToBottom = value }

var View.start_toStartOf: Int
    get() = (layoutParams as? ConstraintLayout.LayoutParams)?.startToStart ?: ConstraintLayout.LayoutParams.UNSET
    set(value) = update(constraintParams()) { startToStart = value }

/**
 * Start and end follow the layout direction, so in a right-to-left layout end_toEndOf attaches to
 * the left edge.
 */
var View.end_toEndOf: Int
    get() = (layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd ?: ConstraintLayout.LayoutParams.UNSET
    set(value) = update(constraintParams()) { endToEnd = value }

/** The typeface style (bold, ...), keeping the typeface. */
var TextView.textStyle: Int
    get() = typeface?.style ?: 0
    set(value) = setTypeface(typeface, value)
