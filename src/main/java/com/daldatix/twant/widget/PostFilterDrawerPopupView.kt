/*
 * Side drawer that builds one TextView per sort option at runtime and highlights the option whose
 * index equals selectedIndex. A tap closes the drawer and reports that option's index and sort
 * field through the listener.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.daldatix.twant.R
import com.lxj.xpopup.core.DrawerPopupView

/**
 * 帖子篩選的側邊抽屜：選一種排序後關閉，並以 onSelected(POST_FILTER, 選項序號, 排序字段) 回報，
 * 排序字段為空表示按發佈時間
 */
class PostFilterDrawerPopupView(
    context: Context,
    private val onSelectedListener: OnSelectedListener,
    private val selectedIndex: Int
) : DrawerPopupView(context) {
    companion object {
        /** 各選項的名稱和排序字段 */
        val SORT_OPTIONS = listOf("最新發佈" to "", "最多瀏覽" to "postView", "最多點讚" to "postLike",
            "最多回覆" to "postReply", "最多收藏" to "postFavor")
    }

    override fun getImplLayoutId(): Int = R.layout.post_filter_drawer_popup

    override fun onCreate() {
        super.onCreate()
        val container = findViewById<LinearLayout>(R.id.ll_filter_container)
        // Converts 14 dp of padding to pixels, for example 42 px at density 3.
        val padding = (14 * resources.displayMetrics.density).toInt()
        SORT_OPTIONS.forEachIndexed { index, (name, sort) ->
            val tvOption = TextView(context)
            tvOption.text = name
            tvOption.setPadding(padding, padding, padding, padding)
            tvOption.setTextColor(Color.parseColor(if (index == selectedIndex) "#FF1F6FE5" else "#FF222222"))
            tvOption.setOnClickListener {
                dismiss()
                onSelectedListener.onSelected(PopupType.POST_FILTER, index, sort)
            }
            container.addView(tvOption)
        }
    }
}
