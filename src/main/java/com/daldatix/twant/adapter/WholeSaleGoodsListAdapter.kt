/*
 * Fills one wholesale goods row per GoodsInfo inside a plain container. It shows up to two spec
 * labels chosen by specCount, the base price and the stock. Its adjust button is capped at the
 * stock, and each change is written back into the item's buyNum before being passed to the outer
 * listener.
 */
package com.daldatix.twant.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.daldatix.twant.R
import com.daldatix.twant.entity.GoodsInfo
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.widget.NewAdjustButton

import java.util.HashMap

class WholeSaleGoodsListAdapter(
        context: Context,
        container: ViewGroup,
        itemLayoutId: Int,
        val specCount: Int,
        val specValueMap: HashMap<Int, String>,
        val onChangeListener: NewAdjustButton.OnChangeListener?
) : ViewGroupAdapter<GoodsInfo>(context, container, itemLayoutId){
    override fun bindView(position: Int, itemView: View, goodsInfo: GoodsInfo) {

        // The second spec label is only hidden here and never made visible again, so with 3 specs
        // it keeps whatever visibility the layout gives it.
        when (specCount) {
            1, 2 -> {
                val tvSpecValue2 = itemView.findViewById<TextView>(R.id.tv_spec_value_2)
                tvSpecValue2.visibility = View.GONE
            }
        }

        // One spec reads id index 0, while two or three specs skip index 0. For example, ids [a,
        // b, c] with specCount 3 show b and c. A missing map key leaves the text null.
        when (specCount) {
            1 -> {
                val tvSpecValue1 = itemView.findViewById<TextView>(R.id.tv_spec_value_1)
                tvSpecValue1.text = specValueMap[goodsInfo.specValueIdList[0]]
            }
            2 -> {
                val tvSpecValue1 = itemView.findViewById<TextView>(R.id.tv_spec_value_1)
                tvSpecValue1.text = specValueMap[goodsInfo.specValueIdList[1]]
            }
            3 -> {
                val tvSpecValue1 = itemView.findViewById<TextView>(R.id.tv_spec_value_1)
                tvSpecValue1.text = specValueMap[goodsInfo.specValueIdList[1]]

                val tvSpecValue2 = itemView.findViewById<TextView>(R.id.tv_spec_value_2)
                tvSpecValue2.text = specValueMap[goodsInfo.specValueIdList[2]]
            }
        }

        val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
        tvPrice.text = StringUtil.formatFloat(goodsInfo.basePrice)

        val tvGoodsStorage = itemView.findViewById<TextView>(R.id.tv_goods_storage)
        tvGoodsStorage.text = goodsInfo.goodsStorage.toString()

        val adjustButton = itemView.findViewById<NewAdjustButton>(R.id.naj_goods_buy_count)
        adjustButton.value = goodsInfo.buyNum

        val adjustButto2n = itemView.findViewById<NewAdjustButton>(R.id.naj_goods_buy_count)
        adjustButto2n.maxValue = goodsInfo.goodsStorage
        // Storing newNumber in buyNum keeps the count when the row is bound again. The outer
        // listener gets only the number, not which goods item changed.
        adjustButto2n.setOnChangeListener(object : NewAdjustButton.OnChangeListener {
            override fun onChange(newNumber: Int) {
                goodsInfo.buyNum = newNumber
                onChangeListener?.onChange(newNumber)
            }
        })
    }
}
