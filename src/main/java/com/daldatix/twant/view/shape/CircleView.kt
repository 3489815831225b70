/*
 * Square custom view that reads a drawable resource id and a shape type from XML attributes,
 * falling back to the launcher mipmap and TYPE_ROUND. onMeasure makes the view square and stores
 * the side length in mSize. mSrcBitmap decodes the resource lazily using mResourceId and mSize as
 * they are at first access, so it relies on init having run and uses DEFAULT_SIZE if it is read
 * before measuring.
 */
package com.daldatix.twant.view.shape

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.daldatix.twant.R

class CircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    val mPaint: Paint by lazy {
        Paint().apply {
            // setLayerType is called on the view, not on the paint, so the view switches to a
            // hardware layer the first time mPaint is read.
            setLayerType(LAYER_TYPE_HARDWARE, null)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    var mType = TYPE_ROUND
    var mSize = DEFAULT_SIZE

    var mResourceId = 0

    val mSrcBitmap: Bitmap by lazy {
        val resources = resources
        val resourceId = mResourceId

        // The first pass decodes bounds only, which fills outWidth and outHeight without
        // allocating pixels; the second pass decodes the pixels using the computed sample size.
        BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }.let { option ->
            BitmapFactory.decodeResource(resources, mResourceId, option)
            option.inSampleSize = calcSampleSize(option, mSize, mSize)
            option.inJustDecodeBounds = false
            BitmapFactory.decodeResource(resources, resourceId, option)
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CircleView).let { a ->
            mResourceId = a.getResourceId(R.styleable.CircleView_src, R.mipmap.ic_launcher)
            mType = a.getInt(R.styleable.CircleView_type, TYPE_ROUND)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a measured size of 300 by 200 gives a 200 by 200 view.
        mSize = Math.min(super.getMeasuredWidth(), super.getMeasuredHeight())
        setMeasuredDimension(mSize, mSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        mPaint.xfermode = null
    }

    // Largest power-of-two sample size that keeps the decoded bitmap at least the requested size
    fun calcSampleSize(option: BitmapFactory.Options, width: Int, height: Int): Int {
        var outWidth = option.outWidth
        var outHeight = option.outHeight

        var roundedSize = 1

        // For example, with a 1000x800 source and a target of 200, the first pass halves it to
        // 500x400 (size 2). The next check, 250x200, fails because 200 is not above 200, so the
        // method returns 2.
        while( outWidth shr 1 > width && outHeight shr 1 > height) {
            roundedSize = roundedSize shl 1

            outWidth = outWidth shr 1
            outHeight = outHeight shr 1
        }
        return roundedSize
    }
}
