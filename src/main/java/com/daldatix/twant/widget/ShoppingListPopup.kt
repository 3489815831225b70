/*
 * Shows a bottom popup listing only the goods whose buyNum is positive, with the total count and a
 * tiered total price. onCreate copies those goods into filteredGoodsInfoList, which the adapter
 * shows and the delete handler edits. Deleting a row sets that item's buyNum to zero, removes the
 * row, recalculates the totals and tells simpleCallback. updateSummaryInfo needs the two total
 * TextViews, so onCreate looks them up before it first calls it.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.adapter.ShoppingListAdapter
import com.daldatix.twant.constant.CustomAction
import com.daldatix.twant.entity.CustomActionData
import com.daldatix.twant.entity.GoodsInfo
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.util.StringUtil
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 待结算商品列表抽屉
 */
class ShoppingListPopup(
    val mContext: Context,
    val simpleCallback: SimpleCallback?,
    val goodsInfoList: ArrayList<GoodsInfo>,
    val levelCountList: ArrayList<Int>,
    val levelPriceList: ArrayList<Double>,
    val unitName: String
) : BottomPopupView(mContext), View.OnClickListener{

    lateinit var adapter: ShoppingListAdapter
    lateinit var tvTotalBuyCount: TextView
    lateinit var tvTotalBuyAmount: TextView

    /**
     * Holds the same GoodsInfo objects as goodsInfoList, so a buyNum changed here is also seen
     * through the caller's list.
     */
    val filteredGoodsInfoList: ArrayList<GoodsInfo> = ArrayList()

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.btn_dismiss).setOnClickListener(this)

        tvTotalBuyCount = findViewById(R.id.tv_total_buy_count)
        tvTotalBuyAmount = findViewById(R.id.tv_total_buy_amount)

        for (goodsInfo in goodsInfoList) {
            if (goodsInfo.buyNum > 0) {
                filteredGoodsInfoList.add(goodsInfo)
            }
        }

        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(mContext)
        adapter = ShoppingListAdapter(R.layout.shopping_list_item, filteredGoodsInfoList)

        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Sets buyNum to zero before the row is removed, while index i still points to
                // this item; removeAt moves the later items down one place.
                filteredGoodsInfoList[i].buyNum = 0
                filteredGoodsInfoList.removeAt(i)
                adapter.notifyItemRemoved(i)
                // Recalculates the totals from the list with the row already removed, so the tier
                // price is chosen again from the new count.
                updateSummaryInfo()

                simpleCallback?.onSimpleCall(CustomActionData(CustomAction.CUSTOM_ACTION_DELETE_SHOPPING_LIST_ITEM.ordinal, null))
            }
        })
        rvList.adapter = adapter
        updateSummaryInfo()
    }

    /**
     * 更新统计信息
     */
    private fun updateSummaryInfo() {
        var totalBuyCount = 0

        for (goodsInfo in filteredGoodsInfoList) {
            totalBuyCount += goodsInfo.buyNum
        }

        // 按购买数量匹配阶梯价格，价格为0的阶梯忽略
        var unitPrice = levelPriceList[0]
        // Needs at least three entries in each tier list. A later tier that qualifies replaces an
        // earlier one. Example: counts [1,10,50], prices [5.0,4.0,0.0], total 12 gives 4.0 and a
        // total of 48.0. With a total of 0 no tier qualifies, so the price stays levelPriceList[0]
        // and the amount is 0.
        for (i in 0..2) {
            if (levelCountList[i] in 1..totalBuyCount && levelPriceList[i] > 1e-6) {
                unitPrice = levelPriceList[i]
            }
        }
        val totalAmount = unitPrice * totalBuyCount

        tvTotalBuyCount.setText(totalBuyCount.toString() + unitName)
        tvTotalBuyAmount.setText("MOP" + StringUtil.formatFloat(totalAmount))
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
    }

    override fun getMaxWidth(): Int {
        // Makes the popup as wide as the window.
        return XPopupUtils.getWindowWidth(context)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_dismiss -> {
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.shopping_list_popup
    }
}
