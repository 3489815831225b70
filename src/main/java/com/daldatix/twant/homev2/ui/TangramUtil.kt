/*
 * Helpers for a home screen built with a view DSL: they turn floor items into cell type names and
 * back, normalize image URLs, load images with Glide using placeholder drawables, and build title
 * bars, avatar rows and tags. The builders add new child views to the receiver ViewGroup.
 * cardTitle and secEndTime create a view, give it a default size, run the caller's init block and
 * then add the view. floorTitle reads and bumps the top-level redIndex whenever red is not passed,
 * so the dot colours alternate in call order.
 */
package com.daldatix.twant.homev2.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.twant.R
import com.daldatix.twant.dsl.*
import com.daldatix.twant.login.SecEndView
import com.daldatix.twant.util.StringUtil
import com.belnoren.lib_common.utils.SLog

import java.util.Locale

const val home_bottom_and_top = 16
const val home_goods_rad = 10
/**
 * Turns floorType into a cell class name, so "banner" gives "HomeV2BannerCell". A null or empty
 * floorType falls back to "HomeV2TreeHoleCell".
 */
val HomeFloorItemVo.type: String
    get() = floorType.takeIf {
        it.isNullOrEmpty().not()
    }?.let { t ->
        "HomeV2${t.capitalize(Locale.ROOT)}Cell"
    } ?: "HomeV2TreeHoleCell"

/**
 * Reverses the type mapping by dropping the six-character "HomeV2" prefix and the four-character
 * "Cell" suffix, so "HomeV2BannerCell" gives "banner". Strings of ten characters or fewer, such as
 * "HomeV2Cell", give "none".
 */
val String.v2Type: String
    get() = if (this.length > 10) {
        this.substring(6, this.length - 4).decapitalize()
    } else {
        "none"
    }

fun url(s: String): String? {
    return StringUtil.normalizeImageUrl(s)
}

/**
 * Logs the string through SLog.info and returns the same string, so it can be used inline in an
 * expression.
 */
val String.log: String
    get() = this.apply { SLog.info(this) }

/**
 * Returns an empty string for null, so callers never get null.
 */
val String?.toUrl: String
    get() = this?.let { StringUtil.normalizeImageUrl(it) } ?: ""

/**
 * diver is passed to normalizeImageUrl as its second argument, and null again gives "".
 */
fun String?.toUrlDiver(diver: Int = 1): String {
    return this?.let { StringUtil.normalizeImageUrl(this, diver) } ?: ""
}

/**
 * A null or empty url shows the default store figure instead of making a request with no address.
 */
fun ImageView.storeFigure(url: String?) {
    Glide.with(this.context)
            .load(
                    if (url.isNullOrEmpty()) {
                        R.drawable.store_figure_default
                    } else {
                        StringUtil.normalizeImageUrl(url)
                    }
            )
            .centerCrop()
            .into(this)
}

/**
 * Same loading path as storeFigure, with a grey avatar as the fallback.
 */
fun ImageView.glideAvatar(url: String?) {
    Glide.with(this.context)
            .load(
                    if (url.isNullOrEmpty()) {
                        R.drawable.grey_default_avatar
                    } else {
                        StringUtil.normalizeImageUrl(url)
                    }
            )
            .centerCrop()
            .into(this)
}


// 楼层标题圆点红蓝交替用的计数
var redIndex = 0

/**
 * 楼层标题：圆点、标题、英文标题和可点击的“更多”
 */
fun ViewGroup.floorTitle(
        title: String = "",
        english: String = "",
        red: Boolean = redIndex++ % 2 == 0,
        showMore: Boolean = true,
        listener: (View) -> Unit = {}
): LinearLayout {
    return linearLayout {
        layout_width = match_parent
        layout_height = wrap_content
        padding = 6
        gravity = gravity_center_vertical
        imageView {
            layout_width = 10
            layout_height = 20
            marginEnd = 4
            setImageResource(
                    if (red) {
                        R.drawable.homev2_red_circle
                    } else {
                        R.drawable.homev2_red_blue
                    }
            )
        }
        textView {
            layout_width = wrap_content
            layout_height = wrap_content
            gravity = gravity_center
            text = ""
            text = title
            textSize = 18f
            setTextColor(resources.getColor(R.color.tw_black_11, null))
            setTypeface(typeface, bold)
            marginEnd = 4
        }
        textView {
            layout_width = wrap_content
            layout_height = wrap_content
            gravity = gravity_center
            text = ""
            text = english
            textSize = 14f
            setTextColor(resources.getColor(R.color.tw_black_11, null))
            marginEnd = 4
        }
        view {
            layout_width = 0
            layout_height = 0
            // 占满剩余宽度，把“更多”推到右侧
            layoutParams = LinearLayout.LayoutParams(layoutParams.width, layoutParams.height).apply {
                // Keeps the gravity of the previous params when they are LinearLayout params, and
                // uses -1 otherwise.
                gravity = (layoutParams as? LinearLayout.LayoutParams)?.gravity ?: -1
                weight = 1f
            }
        }
        linearLayout {
            layout_width = wrap_content
            layout_height = wrap_content
            gravity = gravity_center_vertical
            // Only the right padding changes, to 16.dp, and the other three sides keep their
            // current values.
            setPadding(paddingLeft, paddingTop, 16.dp, paddingBottom)
            textView {
                layout_width = wrap_content
                layout_height = wrap_content
                gravity = gravity_center
                setText("")
                setText("更多")
                setTextColor(resources.getColor(R.color.gray_77, null))
                textSize = 13f
            }
            imageView {
                layout_width = 6
                layout_height = 6
                setImageResource(R.drawable.ic_homev2_more)
            }
            setOnClick(listener)
            // When showMore is false the whole "more" group is gone. Otherwise it keeps its
            // current visibility.
            visibility = if (showMore) {
                visibility
            } else {
                gone
            }
        }
    }
}

/**
 * The default size is set before init, so the caller's block can override it before the view is
 * added.
 */
fun ViewGroup.cardTitle(init: CardTitleView.() -> Unit): CardTitleView {
    return CardTitleView(context).also {
        it.layout_width = match_parent
        it.layout_height = wrap_content
    }.also {
        init(it)
        addView(it)
    }
}

fun ViewGroup.secEndTime(init: SecEndView.() -> Unit): SecEndView {
    return SecEndView(context).also {
        it.layout_width = wrap_content
        it.layout_height = wrap_content
    }.also {
        init(it)
        addView(it)
    }
}

fun ViewGroup.avatarList(): LinearLayout {
    return linearLayout {
        layout_width = wrap_content
        layout_height = wrap_content
        marginEnd = 20
        // Math.random() * 14 lies in [0, 14), so after rounding bash is 0 to 14. The loop then
        // loads three consecutive asset files, e.g. bash 5 loads home_icon5, home_icon6 and
        // home_icon7.
        val bash = Math.round(Math.random() * 14)
        for (i in 0..2) {
            circleImageView {
                layout_width = 20
                layout_height = 20
                if (i != 2) {
                    // The negative end margin on the first two circles makes them overlap, while
                    // the last one has none.
                    marginEnd = -3
                }
                Glide.with(this.context)
                        .load("file:///android_asset/avatar/home_icon${i + bash}.jpg")
                        .into(this)
            }
        }
    }
}

/**
 * The TagView is added with no explicit size, so its layout params come from addView.
 */
fun ViewGroup.tagView(type: Int): TagView {
    return TagView(type, context).also {
        addView(it)
    }
}

@JvmOverloads
fun ImageView.rad(rad: Int?, resId: Int? = null) {
    // A null rad leaves the view untouched.
    rad?.let {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 0.dp.toFloat()
            shape = GradientDrawable.RECTANGLE
            // This second assignment replaces the zero radius set above, so the final corner
            // radius is rad in dp.
            cornerRadius = it.dp.toFloat()
        }.apply {
            // clipToOutline here sets the ImageView's own property, so its content is clipped to
            // the rounded background.
            clipToOutline = true
            resId?.let {
                setColor(it)
            }
        }.also {
            this.background = it
        }
    }
}
