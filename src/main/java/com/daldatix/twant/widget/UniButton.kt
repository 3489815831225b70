/*
 * Text view that reads a background colour and a corner radius from its XML attributes. When a
 * colour is set, it draws itself with a rounded background built by BackgroundDrawable.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.daldatix.twant.R

/**
 * 统一的按钮
 */
class UniButton : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.UniButton)

        // 圆角半径
        val cornerRadius = array.getDimensionPixelSize(1, 0)
        // Index 0 holds the colour and index 1 holds the radius in pixels, so 8px becomes 8f for
        // the drawable; a missing colour reads as transparent, which leaves the existing
        // background alone.
        val backgroundColor: Int = array.getColor(0, Color.TRANSPARENT)
        if (backgroundColor != Color.TRANSPARENT) {
            // 如果背景颜色不是透明的，则设置背景颜色
            val backgroundDrawable: Drawable = BackgroundDrawable.create(backgroundColor, cornerRadius.toFloat())
            setBackgroundDrawable(backgroundDrawable)
        }
        // Recycled only after both values have been read.
        array.recycle()
    }
}
