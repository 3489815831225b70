/*
 * Bottom sheet with a headcount title and a list of people built by InStorePersonListAdapter. The
 * title count comes from the constructor, not from the list size. A tap looks the item up by
 * position in the same list. Only for a type-2 row with a member name does it close the sheet and
 * open that member's page.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daldatix.twant.R
import com.daldatix.twant.adapter.InStorePersonListAdapter
import com.daldatix.twant.entity.InStorePersonItem
import com.daldatix.twant.fragment.MemberInfoFragment
import com.daldatix.twant.util.Util
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 在店人員彈窗：分組列出在店的好友和其他人（類型1為分組標題，2為人，3為提示），點一個人打開他的主頁
 */
class InStorePersonPopup(
    context: Context,
    private val inStorePersonCount: Int,
    private val inStorePersonItemList: List<InStorePersonItem>
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.store_gift_popup

    override fun getMaxHeight(): Int = (XPopupUtils.getWindowHeight(context) * 0.7f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_popup_title).text = "${inStorePersonCount}人在店"
        findViewById<View>(R.id.btn_dismiss).setOnClickListener { dismiss() }
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(context)
        val adapter = InStorePersonListAdapter(inStorePersonItemList)
        adapter.setOnItemClickListener { _, _, position ->
            val item = inStorePersonItemList[position]
            // Taps on headers, hints, and people without a name are ignored and leave the sheet
            // open.
            if (item.itemType == 2 && !item.memberName.isNullOrEmpty()) {
                dismiss()
                Util.startFragment(MemberInfoFragment.newInstance(item.memberName))
            }
        }
        rvList.adapter = adapter
    }
}
