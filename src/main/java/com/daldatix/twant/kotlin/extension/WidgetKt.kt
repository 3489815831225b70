/*
 * Extension helpers for views that detach a view from its parent, load a URL into an ImageView
 * through Glide with center crop and optional rounded corners, and hide the soft keyboard. The
 * helpers share no state, so they can be called in any order.
 */
package com.daldatix.twant.kotlin.extension

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.daldatix.twant.kotlin.util.EmptyCornerDrawable

fun View.removeParent(): View {
    (parent as ViewGroup).let {
        it.removeView(this)
        return it
    }
}

fun ImageView.displayWithUrl(url: String?) {
    Glide.with(this)
        .load(url)
        .apply(RequestOptions().transform(CenterCrop()))
        .into(this)
}

fun ImageView.displayWithUrl(url: String?, radius: Float) {
    // The radius is converted once by dp2IntPx. The same pixel value drives both the
    // RoundedCorners transform and the corner drawable shown while loading or after a failure.
    val px = radius.dp2IntPx(context)
    val empty = EmptyCornerDrawable(
        0xFF969696.toInt(),
        px
    )
    Glide.with(this)
        .load(url)
        .apply(
            RequestOptions()
                .transform(CenterCrop(), RoundedCorners(px))
                .placeholder(empty)
                .error(empty))
        .into(this)
}

fun View.hideKeyboard() {
    val imm = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    imm.hideSoftInputFromWindow(windowToken, 0)
}
