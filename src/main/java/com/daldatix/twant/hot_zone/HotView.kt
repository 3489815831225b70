/*
 * Keeps the picture as child 0, followed by one empty tap view per zone in hotZoneList order.
 * setData rebuilds the zones and loads the picture. onMeasure then scales the picture's height and
 * each zone's box from the current width, pairing zone i with child i + 1.
 */
package com.daldatix.twant.hot_zone

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.HotZoneVo
import com.daldatix.twant.mannager.FromType
import com.daldatix.twant.mannager.handleClickLink
import com.daldatix.twant.util.StringUtil

/**
 * A hot-zone picture: the image of a HotZoneVo at this view's width (its height kept in the
 * originalWidth:originalHeight proportion), with each of its zones laid over it as a tap area that
 * opens the zone's link. Zone positions and sizes are in the original picture's pixels.
 */
class HotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
    private var vo: HotZoneVo? = null

    init {
        // Added in init so it is always child 0, which removeViews and getChildAt rely on.
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(vo: HotZoneVo?) {
        this.vo = vo
        removeViews(1, childCount - 1)
        vo?.url?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(context).load(StringUtil.normalizeImageUrl(it)).into(image)
        }
        // Zones start at 0 by 0, so they take no taps until onMeasure sizes them.
        vo?.hotZoneList?.forEach { zone ->
            addView(View(context).apply {
                setOnClickListener { handleClickLink(zone.linkType, zone.linkValue, from = FromType.HOTZONE) }
            }, LayoutParams(0, 0))
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Missing, unparsable or zero sizes skip all scaling, leaving the picture at wrap_content
        // and every zone at 0 by 0.
        val originalWidth = vo?.originalWidth?.toFloatOrNull() ?: 0f
        val originalHeight = vo?.originalHeight?.toFloatOrNull() ?: 0f
        if (originalWidth > 0 && originalHeight > 0) {
            // A 750 by 400 original in a view 1080 pixels wide gives scale 1.44. The picture is
            // then 576 high, and a zone at x 100 gets a left margin of 144.
            val scale = MeasureSpec.getSize(widthMeasureSpec) / originalWidth
            image.layoutParams.height = (originalHeight * scale).toInt()
            vo?.hotZoneList?.forEachIndexed { i, zone ->
                (getChildAt(i + 1).layoutParams as LayoutParams).apply {
                    leftMargin = ((zone.x?.toFloatOrNull() ?: 0f) * scale).toInt()
                    topMargin = ((zone.y?.toFloatOrNull() ?: 0f) * scale).toInt()
                    width = ((zone.width?.toFloatOrNull() ?: 0f) * scale).toInt()
                    height = ((zone.height?.toFloatOrNull() ?: 0f) * scale).toInt()
                }
            }
        }
        // super runs last so FrameLayout measures the children with the heights and margins just
        // set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
