/*
 * Builds a tab title: a vertical column with `name` as text and a thin blue underline whose width
 * comes from the name's length. The init block forces `tView`, which creates both children, stores
 * them in `title` and `line`, and then calls `update(index)`. `update` compares `index` with the
 * selected index to color the text blue or gray and to show or hide the underline. Since init
 * passes this view's own index, every new TitleView starts in the selected style until `update` is
 * called with another index.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.daldatix.lib_common_ui.ext.color
import com.daldatix.twant.R
import com.daldatix.twant.dsl.*

class TitleView @JvmOverloads constructor(
    context: Context,
    val name: String,
    val index: Int,
    attr: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attr, def) {

    // Assigned only inside `tView`, so `update` must not run before `tView` has been built.
    private lateinit var title: TextView
    private lateinit var line: ImageView

    // Newly created views have no parent, so each `when` below takes its else branch; the
    // follow-up assignment then sets the width while keeping the height.
    val tView: LinearLayout by lazy {
        val layout = LinearLayout(this.context)
        // height is applied first (keeping the current width), then width (keeping the current height)
        val layoutWidth = layout.layoutParams?.width ?: 0
        val layoutHeight = if (wrap_content > 0) wrap_content.dp else wrap_content
        layout.layoutParams = when (layout.parent) {
            is FrameLayout -> FrameLayout.LayoutParams(layoutWidth, layoutHeight)
            is LinearLayout -> LinearLayout.LayoutParams(layoutWidth, layoutHeight)
            is RelativeLayout -> RelativeLayout.LayoutParams(layoutWidth, layoutHeight)
            else -> ViewGroup.MarginLayoutParams(layoutWidth, layoutHeight)
        }
        layout.layoutParams = ViewGroup.MarginLayoutParams(
            if (wrap_content > 0) wrap_content.dp else wrap_content,
            layout.layoutParams?.height ?: 0
        )
        // A vertical column centered horizontally keeps the underline centered under the text.
        layout.orientation = vertical
        layout.gravity = gravity_center_horizontal

        val titleView = TextView(layout.context)
        val titleWidth = titleView.layoutParams?.width ?: 0
        val titleHeight = if (wrap_content > 0) wrap_content.dp else wrap_content
        titleView.layoutParams = when (titleView.parent) {
            is FrameLayout -> FrameLayout.LayoutParams(titleWidth, titleHeight)
            is LinearLayout -> LinearLayout.LayoutParams(titleWidth, titleHeight)
            is RelativeLayout -> RelativeLayout.LayoutParams(titleWidth, titleHeight)
            else -> ViewGroup.MarginLayoutParams(titleWidth, titleHeight)
        }
        titleView.layoutParams = ViewGroup.MarginLayoutParams(
            if (wrap_content > 0) wrap_content.dp else wrap_content,
            titleView.layoutParams?.height ?: 0
        )
        titleView.gravity = gravity_center
        titleView.text = ""
        titleView.text = name
        // The size is 16 in scaled pixels; the 2dp bottom margin below separates the text from the
        // underline.
        titleView.textSize = 16f
        (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = 2.dp
        }
        layout.addView(titleView)
        title = titleView

        // The underline width is 15 per character before dp conversion: a 4-character name gives
        // 60, applied as 60dp, while an empty name gives 0, which skips the conversion.
        val lineWidth = name.length * 15
        val lineView = ImageView(layout.context)
        val currentLineWidth = lineView.layoutParams?.width ?: 0
        val lineHeight = 2.dp
        lineView.layoutParams = when (lineView.parent) {
            is FrameLayout -> FrameLayout.LayoutParams(currentLineWidth, lineHeight)
            is LinearLayout -> LinearLayout.LayoutParams(currentLineWidth, lineHeight)
            is RelativeLayout -> RelativeLayout.LayoutParams(currentLineWidth, lineHeight)
            else -> ViewGroup.MarginLayoutParams(currentLineWidth, lineHeight)
        }
        // 注意要加getDp()
        lineView.layoutParams = ViewGroup.MarginLayoutParams(
            if (lineWidth > 0) lineWidth.dp else lineWidth,
            lineView.layoutParams?.height ?: 0
        )
        lineView.rad(1, R.color.tw_blue)
        // A rectangle with 1dp corners filled with `tw_blue` becomes the line's background, giving
        // a 2dp-tall bar with rounded corners.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = 0.dp.toFloat()
        drawable.cornerRadius = 1.dp.toFloat()
        drawable.setColor(lineView.color(R.color.tw_blue))
        lineView.background = drawable
        layout.addView(lineView)
        line = lineView

        addView(layout)
        layout
    }

    // With the default argument, the tab whose index is 0 counts as selected.
    fun update(selectIndex: Int = 0) {
        val select = index == selectIndex
        val tc = if (select) R.color.tw_blue else R.color.gray_59
        title.setTextColor(title.resources.getColor(tc, null))
        // INVISIBLE rather than GONE keeps the line's 2dp height in the layout, so the title does
        // not shift when the selection changes.
        line.setVisibility(if (select) View.VISIBLE else View.INVISIBLE)
    }

    init {
        tView
        // Passing this view's own index marks it as selected at first.
        update(index)
    }
}
