/*
 * Collects binding adapters shared by layouts: image loading, price text, visibility and rounded
 * corners, plus the GO853, title and coupon bindings. Each top-level function takes the view
 * first, and each extension form only calls through to its top-level function.
 */
package com.daldatix.twant.kotlin

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.CouponItemVo
import com.daldatix.lib_net.model.Goods
import com.daldatix.lib_net.model.PropertyVo
import com.daldatix.lib_net.model.Store
import com.daldatix.twant.dsl.outLine
import com.daldatix.twant.login.Title
import com.daldatix.twant.view.coupon.CouponListItemView
import com.daldatix.twant.view.coupon.StoreInfoView
import com.daldatix.twant.util.StringUtil

/*
 * Binding adapters that the generated bindings call as CommonBindingKt (this file's JVM class), and
 * their extension forms for Kotlin callers.
 */

/** Loads the image at url (normalised as every image url is), showing placeholder while it loads or when there is none. */
fun loadImageUrl(view: ImageView, url: String?, placeholder: Drawable?) {
    // One drawable serves as placeholder, error and fallback. A failed load and a null or empty
    // url, which becomes a null model, therefore show the same image.
    Glide.with(view)
        .load(if (url.isNullOrEmpty()) null else StringUtil.normalizeImageUrl(url))
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .centerCrop()
        .into(view)
}

/**
 * Shows price with its "$" (type as in StringUtil.formatPrice: 0 no trailing zeros, 1 two decimals);
 * smallSymbol draws the "$" smaller than the figures.
 */
fun setTextPrice(view: TextView, price: Double, smallSymbol: Boolean, type: Int = 0) {
    // Type 0 is the default for Kotlin callers, but Java callers must pass it, since there is no
    // @JvmOverloads.
    val text = SpannableString(StringUtil.formatPrice(price, type))
    if (smallSymbol) {
        // The span covers only the first character, which is taken to be the "$", and draws it at
        // 70% size.
        text.setSpan(RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    view.text = text
}

/**
 * Always passes type 0, so trailing zeros are dropped.
 */
fun TextView.setTextPrice(price: Double, smallSymbol: Boolean) = setTextPrice(this, price, smallSymbol)

/** The goods' selling price; nothing when there are no goods. */
fun setTextPriceWithModel(view: TextView, goods: Goods?) {
    if (goods == null) {
        view.text = ""
    } else {
        // Goods prices always get the small "$" and type 0.
        setTextPrice(view, goods.price, true)
    }
}

/** The original price, struck through. */
fun setTextOriginal(view: TextView, original: Double) {
    view.text = StringUtil.formatPrice(original, 0)
    // The flag is only added here, never cleared, and the or keeps the other paint flags.
    view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/** Rounds the view's corners (radius in dp), clipping what it draws. */
fun setBackRadius(view: View, radius: Float) {
    // Math.round turns 4.5 into 5 and 4.4 into 4 before outLine takes the whole number.
    view.outLine(Math.round(radius))
}

fun setVisibleOrGone(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The JvmName keeps this extension from clashing with the function above, which has the same JVM
 * signature, setVisibleOrGone(View, boolean).
 */
@JvmName("visibleOrGone")
fun View.setVisibleOrGone(visible: Boolean) = setVisibleOrGone(this, visible)

/** A GO853 property's monthly rent, e.g. "$8000/月"; nothing when it has none. */
fun setGoRent(view: TextView, vo: PropertyVo?) {
    view.text = vo?.rentPrice?.let { StringUtil.formatPrice(it, 0) + "/月" } ?: ""
}

/** A GO853 property's sale price; nothing when it has none. */
fun setGoSell(view: TextView, vo: PropertyVo?) {
    view.text = vo?.sellPrice?.let { StringUtil.formatPrice(it, 0) } ?: ""
}

/** The title bar's text. */
fun setTitleText(view: Title, text: String?) = view.setTitleText(text)

/** The coupon a coupon row shows. */
fun bindVo(view: CouponListItemView, vo: CouponItemVo?) {
    view.mBinding.vo = vo
}

/** The store a store-information block shows. */
fun bindVo(view: StoreInfoView, vo: Store?) {
    view.mBinding.vo = vo
}
