/*
 * Binds each multi-spec goods row with its spec text, a price line, a storage line and a
 * NewAdjustButton. Changes on the button are written back into the bound GoodsInfo and then passed
 * to the listener given to the constructor.
 */
package com.daldatix.twant.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.daldatix.twant.R
import com.daldatix.twant.entity.GoodsInfo
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.NewAdjustButton

/**
 * 多规格商品适配器
 */
class MultiSpecGoodsListAdapter(context: Context,
                                container: ViewGroup,
                                itemLayoutId: Int,
                                val onChangeListener: NewAdjustButton.OnChangeListener)
    : ViewGroupAdapter<GoodsInfo>(context, container, itemLayoutId) {

    override fun bindView(position: Int, itemView: View, itemData: GoodsInfo) {
        setText(itemView, R.id.tv_goods_spec, itemData.goodsFullSpecs)

        // The promotion branch runs only when promotionPrice is above 1e-6 and Util.isDoubleEqual
        // says it differs from basePrice. For example, promotion 80 with base 100 shows both
        // prices, while a promotion of 0, or one equal to base, falls back to price.
        if (itemData.promotionPrice > 1e-6 && !Util.isDoubleEqual(itemData.basePrice, itemData.promotionPrice)) {
            // 商品显示促销价格
            setText(itemView, R.id.tv_goods_price, "${StringUtil.formatPrice(itemData.promotionPrice, 0)}(原價 ${StringUtil.formatPrice(itemData.basePrice, 0)})")
        } else {
            // 商品没有促销价，显示售价
            setText(itemView, R.id.tv_goods_price, StringUtil.formatPrice(itemData.price, 0))
        }

        setText(itemView, R.id.tv_goods_storage, "庫存：${itemData.getFinalStorage()}")

        val newAdjustButton = itemView.findViewById<NewAdjustButton>(R.id.new_adjust_button)
        // The button's maximum uses the same getFinalStorage() value that the storage label above
        // shows.
        newAdjustButton.setMaxValue(itemData.getFinalStorage())
        newAdjustButton.value = itemData.buyNum
        // The listener is replaced on every bind, so a reused row view only writes into the
        // GoodsInfo bound to it now. buyNum is updated before the outer listener is called, so
        // that listener already sees the new count in the data.
        newAdjustButton.setOnChangeListener(object: NewAdjustButton.OnChangeListener {
            override fun onChange(value: Int) {
                itemData.buyNum = value
                onChangeListener.onChange(value)
            }
        })

    }
}
