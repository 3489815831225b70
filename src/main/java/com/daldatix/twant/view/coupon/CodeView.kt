/*
 * A FrameLayout that builds a LinearLayout child with a tw_black background in its constructor and
 * adds it to itself. The contentView property builds a second, blue, 40dp child the first time it
 * is read, and adds it. Both children are sized through a chain of layout-param assignments, where
 * each step reuses the width or height left by the step before. All constructors end in the
 * three-argument one, so the first child always exists.
 */
package com.daldatix.twant.view.coupon

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.daldatix.twant.R
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.wrap_content

class CodeView: FrameLayout{

    private val mPaint: Paint by lazy {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = Color.BLUE
        return@lazy p
    }
    private val mBounds by lazy {
        Rect()
    }

    private var mCount: Int = 0;

    // Blue 40dp x 40dp container, created and added to this view on first access
    val contentView: LinearLayout by lazy {
        val layout = LinearLayout(this.context)

        // A freshly created view has no layout params yet, so width starts at 0.
        val width = layout.layoutParams?.width ?: 0
        var height = wrap_content
        // Only positive sizes are converted with dp; non-positive values pass through unchanged.
        if (height > 0) {
            height = height.dp
        }
        // The layout has not been added to any parent yet, so parent is null and the else branch
        // yields MarginLayoutParams(0, height).
        layout.layoutParams = when (layout.parent) {
            is FrameLayout -> FrameLayout.LayoutParams(width, height)
            is LinearLayout -> LinearLayout.LayoutParams(width, height)
            is RelativeLayout -> RelativeLayout.LayoutParams(width, height)
            else -> ViewGroup.MarginLayoutParams(width, height)
        }

        val wrapWidth = if (wrap_content > 0) wrap_content.dp else wrap_content
        layout.layoutParams = ViewGroup.MarginLayoutParams(wrapWidth, layout.layoutParams?.height ?: 0)

        // Replaces the width with a fixed 40dp and keeps the height from the previous step.
        layout.layoutParams = ViewGroup.MarginLayoutParams(40.dp, layout.layoutParams?.height ?: 0)

        val currentWidth = layout.layoutParams?.width ?: 0
        val fixedHeight = 40.dp
        // Parent is still null, so the result is MarginLayoutParams(40dp, 40dp).
        layout.layoutParams = when (layout.parent) {
            is FrameLayout -> FrameLayout.LayoutParams(currentWidth, fixedHeight)
            is LinearLayout -> LinearLayout.LayoutParams(currentWidth, fixedHeight)
            is RelativeLayout -> RelativeLayout.LayoutParams(currentWidth, fixedHeight)
            else -> ViewGroup.MarginLayoutParams(currentWidth, fixedHeight)
        }

        layout.setBackgroundColor(layout.resources.getColor(R.color.blue, null))
        // Adding happens as a side effect of the first read of contentView.
        this.addView(layout)
        return@lazy layout
    }

    constructor(context: Context) : this(context, null)

    /**
     * Both shorter constructors delegate down with defStyleAttr 0.
     */
    constructor(context: Context, attributeSet: AttributeSet? = null) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        val layout = LinearLayout(this.context)

        val width = layout.layoutParams?.width ?: 0
        var height = wrap_content
        if (height > 0) {
            height = height.dp
        }
        layout.layoutParams = when (layout.parent) {
            is FrameLayout -> FrameLayout.LayoutParams(width, height)
            is LinearLayout -> LinearLayout.LayoutParams(width, height)
            is RelativeLayout -> RelativeLayout.LayoutParams(width, height)
            else -> ViewGroup.MarginLayoutParams(width, height)
        }

        val wrapWidth = if (wrap_content > 0) wrap_content.dp else wrap_content
        // Sets the final size of the constructor's child: width from wrapWidth, height carried
        // over from the params just above.
        layout.layoutParams = ViewGroup.MarginLayoutParams(wrapWidth, layout.layoutParams?.height ?: 0)

        layout.setBackgroundColor(layout.resources.getColor(R.color.tw_black, null))
        // After this call the child's parent is this view, which the cast below relies on.
        this.addView(layout)

        // detach from the current parent and add it again
        (layout.parent as ViewGroup).removeView(layout)
        this.addView(layout)
    }


}
