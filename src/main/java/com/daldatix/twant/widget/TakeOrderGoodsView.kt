package com.daldatix.twant.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.daldatix.twant.R
import com.daldatix.twant.dsl.*

/**
 * 接单商品卡片
 */
class TakeOrderGoodsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * 封面图片
     */
    val coverImage: ImageView by lazy {
        ImageView(context).apply {
            layout_height = 50
            layout_width = 50
            bgShape(6, R.color.white)
        }
    }

    val tvName: TextView by lazy {
        TextView(context).apply {
            layout_height = wrap_content
            layout_width = wrap_content
            gravity = gravity_center
            text = ""
        }
    }

    // Evaluating this lazy value builds the layout once; the row it returns is not used.
    val contentView: android.widget.LinearLayout by lazy {
        LinearLayout {
            layout_height = wrap_content
            layout_width = match_parent
            // The lazy properties make the cover image and the name; the row and its column hold them.
            addView(coverImage)
            LinearLayout {
                layout_height = wrap_content
                layout_width = wrap_content
                orientation = vertical
                addView(tvName)
            }

            bgShape(3, R.color.black)
        }.pad(10, 10, 10, 10).margin(10, 10, 10, 10)
    }

    init {
        // Forces the lazy layout build when the view is constructed.
        contentView
    }
}
