/*
 * Shows each GoodsInfo in the shopping list with its full spec text and buy count. btn_delete is
 * registered so that taps on it reach the adapter's child-click listener, which the owner can use
 * to tell which row to delete.
 */
package com.daldatix.twant.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.GoodsInfo

class ShoppingListAdapter(layoutResId: Int, data: ArrayList<GoodsInfo>) :

    BaseQuickAdapter<GoodsInfo, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder, item: GoodsInfo) {
        helper.addOnClickListener(R.id.btn_delete)
        //为RecyclerView 子项中的子控件添加一个点击事件监听器
        // 获取 item 布局的根视图
        val view = helper.itemView
        // 使用 itemView 设置文本
        val goods_full_specs:TextView = view.findViewById(R.id.tv_goods_full_specs)
        goods_full_specs.text = item.goodsFullSpecs

        val buy_num:TextView = view.findViewById(R.id.tv_buy_num)
        // buyNum is an Int and TextView.text takes a CharSequence, so it is converted with
        // toString().
        buy_num.text = item.buyNum.toString()

    }

}
