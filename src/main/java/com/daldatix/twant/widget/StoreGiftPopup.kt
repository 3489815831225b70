/*
 * A bottom sheet that lists either the store's conform offers or the gifts given with this goods,
 * chosen by activityType in onCreate. Any activityType other than ACTIVITY_TYPE_CONFORM shows the
 * gift list. Only the conform adapter is given this popup as its OnSelectedListener, so only
 * conform rows can call onSelected.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.daldatix.twant.R
import com.daldatix.twant.adapter.GoodsConformAdapter
import com.daldatix.twant.adapter.GoodsGiftAdapter
import com.daldatix.twant.entity.GiftItem
import com.daldatix.twant.entity.GoodsConformItem
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 商品頁的滿優惠/贈品彈窗：activityType 1 列出滿減滿贈的規則（點其中的贈品時關閉本彈窗，打開贈品的商品頁），
 * 2 列出購買本商品附送的贈品
 */
class StoreGiftPopup(
    context: Context,
    private val activityType: Int,
    private val giftItemList: List<GiftItem>,
    private val goodsConformItemList: List<GoodsConformItem>
) : BottomPopupView(context), OnSelectedListener {
    companion object {
        const val ACTIVITY_TYPE_CONFORM = 1
        const val ACTIVITY_TYPE_GIFT = 2
    }

    override fun getImplLayoutId(): Int = R.layout.store_gift_popup

    /**
     * The sheet is at most 70% of the window height.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getWindowHeight(context) * 0.7f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_dismiss).setOnClickListener { dismiss() }
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(context)
        if (activityType == ACTIVITY_TYPE_CONFORM) {
            findViewById<TextView>(R.id.tv_popup_title).text = "滿優惠"
            // goodsConformItemList is read only in this branch and giftItemList only in the other,
            // so the list that goes unused can be empty.
            rvList.adapter = GoodsConformAdapter(context, R.layout.goods_conform_item, goodsConformItemList, this)
        } else {
            findViewById<TextView>(R.id.tv_popup_title).text = "贈品"
            rvList.adapter = GoodsGiftAdapter(context, R.layout.goods_conform_gift_list_item, giftItemList)
        }
    }

    /** A gift of a conform rule was tapped: its goods page opens next, over the goods page. */
    override fun onSelected(type: PopupType?, id: Int, extra: Any?) {
        // The type, id and extra arguments are ignored; this popup only closes.
        dismiss()
    }
}
