/*
 * Offers one builder per view type on any ViewGroup, all going through add, so a layout can be
 * written as nested calls that build the tree top down. The layoutParams helpers adapt a view's
 * params to the type the caller needs, converting them by reflection when the present params are
 * of another type.
 */
package com.daldatix.twant.homev2.ui

import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.daldatix.twant.dsl.horizontal
import com.daldatix.twant.dsl.vertical
import com.daldatix.twant.dsl.wrap_content
import de.hdodenhof.circleimageview.CircleImageView

/*
 * The home floors' view builders: each makes the view, runs init, adds it to the receiver and returns
 * it (init runs first, as with the builders in com.daldatix.twant.dsl, so the parent takes over the
 * params that init set). Sizes and margins set through layoutParams { } are pixels.
 */

private fun <T : View> ViewGroup.add(view: T, init: T.() -> Unit): T {
    // If the parent rejects the params that init set, addView converts them with its
    // generateLayoutParams. If init set none, addView makes default params.
    view.init()
    addView(view)
    return view
}

fun ViewGroup.linearLayout(init: LinearLayout.() -> Unit): LinearLayout = add(LinearLayout(context), init)

fun ViewGroup.layout_vertical(init: LinearLayout.() -> Unit): LinearLayout =
    add(LinearLayout(context).apply { orientation = vertical }, init)

fun ViewGroup.layout_horizontal(init: LinearLayout.() -> Unit): LinearLayout =
    add(LinearLayout(context).apply { orientation = horizontal }, init)

fun ViewGroup.relativeLayout(init: RelativeLayout.() -> Unit): RelativeLayout = add(RelativeLayout(context), init)

fun ViewGroup.horziontalScrollView(init: HorizontalScrollView.() -> Unit): HorizontalScrollView =
    add(HorizontalScrollView(context), init)

fun ViewGroup.textView(init: TextView.() -> Unit): TextView = add(TextView(context), init)

fun ViewGroup.imageView(init: ImageView.() -> Unit): ImageView = add(ImageView(context), init)

fun ViewGroup.circleImageView(init: CircleImageView.() -> Unit): CircleImageView = add(CircleImageView(context), init)

fun ViewGroup.view(init: View.() -> Unit): View = add(View(context), init)

/** Exactly this many lines high (TextView.setLines). */
var TextView.lines: Int
    get() = maxLines
    set(value) = setLines(value)

/** Changes the view's params as margin params (made wrap_content both ways where it has none). */
@JvmName("marginLayoutParams")
fun View.layoutParams(change: ViewGroup.MarginLayoutParams.() -> Unit) = layoutParams<ViewGroup.MarginLayoutParams>(change)

/** Changes the view's params as params of type T, made from the present ones where they are of another type. */
inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(change: T.() -> Unit) {
    // A view that has never been added has no params, so wrap_content both ways is the starting
    // point.
    val current = layoutParams ?: ViewGroup.LayoutParams(wrap_content, wrap_content)
    // Params already of type T are changed in place. Otherwise a new T is built; for example,
    // FrameLayout.LayoutParams is made from a plain wrap_content one through its LayoutParams
    // constructor.
    val params = current as? T ?: T::class.java.run {
        // keeps the margins where T can take them over
        if (current is ViewGroup.MarginLayoutParams) {
            // runCatching turns a T without a MarginLayoutParams constructor into null. The code
            // then falls back to the LayoutParams constructor, which keeps only width and height.
            // A T lacking both constructors throws NoSuchMethodException.
            runCatching { getConstructor(ViewGroup.MarginLayoutParams::class.java).newInstance(current) }.getOrNull()
        } else {
            null
        } ?: getConstructor(ViewGroup.LayoutParams::class.java).newInstance(current)
    }
    params.change()
    // Assigning the params back makes the view request a new layout, which changing the fields
    // alone would not do.
    layoutParams = params
}
