/*
 * Declares a FrameLayout subclass that adds no fields or overrides.
 */
package com.daldatix.twant.kotlin

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class KBanner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
