/*
 * Lowercase names for the platform's size, orientation, visibility, text style, gravity and
 * constraint values, so DSL code can use attribute-like names.
 */
package com.daldatix.twant.dsl

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/** Short names for the platform values the view DSL is written with. */
const val match_parent = ViewGroup.LayoutParams.MATCH_PARENT
/**
 * Both are negative, which is why the dp setters convert only positive sizes.
 */
const val wrap_content = ViewGroup.LayoutParams.WRAP_CONTENT

const val vertical = LinearLayout.VERTICAL
const val horizontal = LinearLayout.HORIZONTAL

const val visible = View.VISIBLE
/**
 * gone takes the view out of layout; there is no short name for INVISIBLE.
 */
const val gone = View.GONE

const val bold = Typeface.BOLD

const val gravity_center = Gravity.CENTER
const val gravity_center_vertical = Gravity.CENTER_VERTICAL
const val gravity_center_horizontal = Gravity.CENTER_HORIZONTAL
const val gravity_bottom = Gravity.BOTTOM

/** The parent as the target of a constraint (top_toTopOf = parent_id). */
const val parent_id = ConstraintLayout.LayoutParams.PARENT_ID

/**
 * These two are val, not const val, because enum values cannot be compile-time constants.
 */
val ell_end = TextUtils.TruncateAt.END
val scale_fit_xy = ImageView.ScaleType.FIT_XY
