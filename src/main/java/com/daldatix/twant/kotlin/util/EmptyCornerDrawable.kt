/*
 * Fills its whole bounds with one rounded rectangle in an anti-aliased colour. setAlpha and
 * setColorFilter change that one paint and request a redraw, and the opacity is always reported as
 * translucent, whatever the colour's alpha.
 */
package com.daldatix.twant.kotlin.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A plain rounded rectangle of one colour (radius in pixels), standing in for an image that has not
 * loaded or could not be loaded.
 */
class EmptyCornerDrawable(color: Int, private val radius: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // The bounds are copied into the reused RectF at every draw, so a change of bounds shows
        // without allocating a new rectangle.
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
