/*
 * Shows a horizontally scrolling row of titles, with one selected at a time. setData rebuilds one
 * TitleView per string. A click on any title reports its index to the caller's listener, stores it
 * in currselect and tells every title which one is now selected.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.MarginLayoutParamsCompat
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.gravity_center_vertical
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.setOnClick
import com.daldatix.twant.dsl.wrap_content

/**
 * desc   : 业务小组件
 */
class CardTitleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  val contentView by lazy {
    HorizontalScrollView(context).apply {
      layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
      scrollBarSize = 0
      llContainer = LinearLayout(context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
        gravity = gravity_center_vertical
      }
      addView(llContainer)
    }.also { addView(it) }
  }
  val  listView: MutableList<TitleView> = ArrayList()
  private lateinit var llContainer: LinearLayout
  private lateinit var data: List<String?>
  var currselect = 0
  fun ViewGroup.titleView(
    s: String,
    index: Int,
    init: TitleView.() -> Unit
  ): TitleView {
    return TitleView(context,s,index).apply {
      layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
      init()
    }.also { this@titleView.addView(it) }
  }


  /**
   * A null or empty list returns at once and keeps the titles already shown.
   */
  fun setData(list: List<String?>?, listener: (Int) -> Unit) {
    if (list.isNullOrEmpty()) return
    this.data = list
    // Post-increment gives indices 0, 1, 2 and so on in list order; a null string becomes an empty
    // title.
    var i = 0

    llContainer.removeAllViews()
    listView.clear()
    this.data.forEach {
      val item = llContainer.titleView(
        s = it ?: "",
        i++
      ) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
          MarginLayoutParamsCompat.setMarginEnd(params, 40.dp)
        }
        setOnClick {
          listener(index)
          currselect = index
          listView.forEach { view ->
            view.update(currselect)
          }
        }
      }
      listView.add(item)
    }
    // Clicking the first title selects index 0 and calls listener with it each time data is set.
    listView.first().performClick()
  }

  /**
   * Touching contentView builds the row during construction, so llContainer is assigned before any
   * setData call.
   */
  init {
    contentView
  }

}
