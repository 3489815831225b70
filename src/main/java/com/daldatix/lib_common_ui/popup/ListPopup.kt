/*
 * The popup builds its rows in onCreate. It sets the title and close button, then adds one
 * TextView per item to the container, with the item at selectedIndex in the highlight colour.
 * Tapping a row dismisses the popup and reports the choice through the listener.
 */
package com.daldatix.lib_common_ui.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.daldatix.lib_common_ui.entity.ListPopupItem
import com.daldatix.twant.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 底部的單選列表彈窗：標題下列出各項，當前選中的一項高亮；點擊一項後關閉，
 * 並以 onSelected(popupType, 該項的位置, 該項的data) 回報
 */
class ListPopup(
    context: Context,
    private val title: String,
    private val popupType: PopupType,
    private val itemList: List<ListPopupItem>,
    private val selectedIndex: Int,
    private val onSelectedListener: OnSelectedListener
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.list_popup

    /**
     * Height is capped at 60% of the window; a 2000 px window caps it at 1200 px.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getWindowHeight(context) * 0.6f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_popup_title).text = title
        findViewById<View>(R.id.btn_dismiss).setOnClickListener { dismiss() }

        val container = findViewById<LinearLayout>(R.id.ll_item_container)
        // 14 dp in pixels, truncated and used on all four sides of every row.
        val padding = (14 * resources.displayMetrics.density).toInt()
        itemList.forEachIndexed { position, item ->
            val tvItem = TextView(context)
            tvItem.text = item.title
            tvItem.setPadding(padding, padding, padding, padding)
            // A selectedIndex outside the list, such as -1, leaves every row unhighlighted.
            tvItem.setTextColor(Color.parseColor(if (position == selectedIndex) "#FF1F6FE5" else "#FF222222"))
            tvItem.setOnClickListener {
                // The popup closes before the callback runs. The reported id is the row's position
                // in itemList, not item.id.
                dismiss()
                onSelectedListener.onSelected(popupType, position, item.data)
            }
            container.addView(tvItem)
        }
    }
}
