/*
 * Builds a tab tag for a home floor type: a fixed-size row that holds an image and a text label.
 * The floor type given by the ordinal `type` picks both the label and the drawable. The init block
 * forces `contentView`, which creates both children, stores them in `image` and `tv`, and adds the
 * row to this view. While doing so it reads `string`, whose lazy initializer sets `resId` and
 * loads that drawable into `image`. `image` is assigned before `string` is first read, and that
 * order must be kept. `selected` then switches between the image and the text.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import com.daldatix.lib_net.model.HomeFloorType
import com.daldatix.twant.R
import com.daldatix.twant.dsl.*

class TagView @JvmOverloads constructor(
    val type: Int,
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attr, def) {

    // Lazily maps `type` through `HomeFloorType.getByOrdinal` to a label, and as a side effect
    // stores the matching drawable in `resId` and sets it on `image`; because `image` is lateinit,
    // the first access must come after `contentView` has assigned it, or it throws.
    val string: String by lazy {
        val str = when (HomeFloorType.getByOrdinal(type)) {
            HomeFloorType.seckill -> {
                resId = R.drawable.ic_homev2_sec_text
                "秒殺"
            }
            HomeFloorType.bargain -> {
                resId = R.drawable.ic_homev2_bargain_text
                "砍價"
            }
            HomeFloorType.group -> {
                resId = R.drawable.ic_homev2_group_text
                "團購"
            }
            else -> ""
        }
        // For floor types other than the three cases above, `resId` keeps its default 0.
        image.setImageResource(resId)
        str
    }

    var resId: Int = 0

    private lateinit var image: ImageView
    private lateinit var tv: TextView
    // Built once, when init first reads it; a newly created LinearLayout has no parent and no
    // layout params, so the `when` takes its else branch and the width starts at 0 until the next
    // assignment replaces it.
    val contentView: LinearLayout by lazy {
        val layout = LinearLayout(this.context)
        // height is applied first (keeping the current width), then width (keeping the current height)
        val layoutWidth = layout.layoutParams?.width ?: 0
        val layoutHeight = 30.dp
        layout.layoutParams = when (layout.parent) {
            is FrameLayout -> FrameLayout.LayoutParams(layoutWidth, layoutHeight)
            is LinearLayout -> LinearLayout.LayoutParams(layoutWidth, layoutHeight)
            is RelativeLayout -> RelativeLayout.LayoutParams(layoutWidth, layoutHeight)
            else -> ViewGroup.MarginLayoutParams(layoutWidth, layoutHeight)
        }
        // The final row size is 60dp wide by 30dp high, with a 20dp end margin added below.
        layout.layoutParams = ViewGroup.MarginLayoutParams(60.dp, layout.layoutParams?.height ?: 0)

        layout.gravity = gravity_center

        (layout.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            MarginLayoutParamsCompat.setMarginEnd(it, 20.dp)
        }

        val imageView = ImageView(layout.context)
        val imageWidth = imageView.layoutParams?.width ?: 0
        val imageHeight = if (match_parent > 0) match_parent.dp else match_parent
        imageView.layoutParams = when (imageView.parent) {
            is FrameLayout -> FrameLayout.LayoutParams(imageWidth, imageHeight)
            is LinearLayout -> LinearLayout.LayoutParams(imageWidth, imageHeight)
            is RelativeLayout -> RelativeLayout.LayoutParams(imageWidth, imageHeight)
            else -> ViewGroup.MarginLayoutParams(imageWidth, imageHeight)
        }
        imageView.layoutParams = ViewGroup.MarginLayoutParams(
            if (match_parent > 0) match_parent.dp else match_parent,
            imageView.layoutParams?.height ?: 0
        )
        // The image starts hidden, so the text label shows until `selected(true)` is called.
        imageView.visibility = gone
        layout.addView(imageView)
        image = imageView

        val textView = TextView(layout.context)
        val textWidth = textView.layoutParams?.width ?: 0
        val textHeight = if (wrap_content > 0) wrap_content.dp else wrap_content
        textView.layoutParams = when (textView.parent) {
            is FrameLayout -> FrameLayout.LayoutParams(textWidth, textHeight)
            is LinearLayout -> LinearLayout.LayoutParams(textWidth, textHeight)
            is RelativeLayout -> RelativeLayout.LayoutParams(textWidth, textHeight)
            else -> ViewGroup.MarginLayoutParams(textWidth, textHeight)
        }
        textView.layoutParams = ViewGroup.MarginLayoutParams(
            if (wrap_content > 0) wrap_content.dp else wrap_content,
            textView.layoutParams?.height ?: 0
        )
        textView.gravity = gravity_center
        textView.text = ""
        // Reading `string` here runs its initializer, which uses `image`; that field was assigned
        // just above, so the order is valid.
        textView.text = string
        textView.textSize = 16f
        textView.setTextColor(textView.resources.getColor(R.color.gray_58, null))
        layout.addView(textView)
        tv = textView

        // The row is added as a child of this TagView itself.
        addView(layout)
        layout
    }

    // Shows exactly one of the two children: the image when selected, otherwise the text label.
    fun selected(select: Boolean) {
        image.setVisibility(if (select) View.VISIBLE else View.GONE)
        tv.setVisibility(if (select) View.GONE else View.VISIBLE)
    }

    init {
        contentView
    }
}
