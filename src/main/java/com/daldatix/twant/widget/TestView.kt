/*
 * Text view that logs through SLog each time it is attached to or detached from a window. The
 * shorter constructors pass on null attributes and a zero default style to the three-argument one.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.belnoren.lib_common.utils.SLog

class TestView : AppCompatTextView {
    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)
    @JvmOverloads
    constructor(
            context: Context, attrs: AttributeSet?,defStyleAttr: Int
    ):super(context, attrs,defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SLog.info("onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SLog.info("onDetachedFromWindow")
    }
}
