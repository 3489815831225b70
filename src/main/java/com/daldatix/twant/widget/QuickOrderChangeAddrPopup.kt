/*
 * A full-width bottom sheet that lists the given addresses in a vertical list. Tapping a row tells
 * the listener which row was chosen and then closes the sheet. The close button closes it without
 * telling the listener. The sheet's height is capped at 70% of the window height.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.adapter.QuickOrderAddrAdapter
import com.daldatix.twant.entity.AddrItem
import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class QuickOrderChangeAddrPopup(
        val mContext: Context,
        val addrItemList: ArrayList<AddrItem>,
        val onSelectedListener: OnSelectedListener) : BottomPopupView(mContext), View.OnClickListener {
    lateinit var rvList: RecyclerView

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.btn_close).setOnClickListener(this)

        rvList = findViewById(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(mContext)

        // The adapter receives the same list object the caller passed in, so rows follow that
        // list's order.
        val adapter = QuickOrderAddrAdapter(mContext, R.layout.quick_order_addr_item, addrItemList)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Only the row position is reported, tagged as a member-address choice, with null
                // as the third argument. The caller must look the address up in its own list by
                // that index. The listener runs before the sheet is dismissed.
                onSelectedListener.onSelected(PopupType.MEMBER_ADDRESS, i, null)
                dismiss()
            }
        })

        rvList.adapter = adapter
    }

    override fun onShow() {
        super.onShow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.quick_order_change_addr_popup
    }

    override fun onDismiss() {

    }

    override fun getMaxWidth(): Int {
        // The sheet spans the full window width.
        return XPopupUtils.getWindowWidth(context)
    }

    override fun getMaxHeight(): Int {
        // A 2000 px tall window caps the sheet at 1400 px; longer lists scroll inside the
        // RecyclerView.
        return (XPopupUtils.getWindowHeight(context) * 0.7f).toInt()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close, R.id.btn_cancel -> {
                dismiss()
            }
        }
    }
}
