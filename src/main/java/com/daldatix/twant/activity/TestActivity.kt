/*
 * Builds the activity's screen in code rather than from an XML layout, using DSL builder blocks
 * that set size, text, background shape and constraints on each child. The root ConstraintLayout
 * holds a rounded "commit" label, a HotView and a full-size FrameLayout. The tree is created
 * lazily and only becomes the content view in onCreate.
 */
package com.daldatix.twant.activity

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.daldatix.twant.dsl.*
import com.daldatix.twant.hot_zone.HotView

class TestActivity : AppCompatActivity() {
    /**
     * The lazy block runs on the first read, which happens in onCreate, after the activity can
     * serve as the views' context.
     */
    private val contentView: ConstraintLayout by lazy {
        ConstraintLayout {
            layout_width = match_parent
            layout_height = match_parent

            TextView {
                layout_width = wrap_content
                layout_height = wrap_content
                text = "commit"
                textSize = 30f
                padding = 10
                shape {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 10f
                }
                // Pins the label's top edge to the parent's top.
                top_toTopOf = parent_id
            }

            // HotView is built with apply rather than a DSL block, so it has to be attached to
            // this layout explicitly through addView.
            HotView(context).apply {
                layout_width = match_parent
                layout_height = wrap_content
                bottom_toBottomOf = parent_id
            }.also { addView(it) }

            // This child has match_parent sizes and no constraints, so it covers the whole parent.
            FrameLayout {
                layout_width = match_parent
                layout_height = match_parent
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading contentView here triggers the lazy build.
        setContentView(contentView)
    }
}
