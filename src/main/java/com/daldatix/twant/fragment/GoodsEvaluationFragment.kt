package com.daldatix.twant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatix.twant.R
import com.daldatix.twant.adapter.GoodsEvaluationAdapter
import com.daldatix.twant.entity.EvaluationGoodsItem

/** Evaluating an order's goods (my page orders): a row a goods of the order. */
class GoodsEvaluationFragment : TitledFragment("Evaluate") {
    /** The order's goods, with what the form has filled in: kept in the saved state, so a rebuilt screen has them. */
    private var goods: List<EvaluationGoodsItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        savedInstanceState?.let { goods = it.getSerializable("goods") as List<EvaluationGoodsItem> }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("goods", ArrayList(goods))
    }

    override fun content(inflater: LayoutInflater, parent: ViewGroup) = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = GoodsEvaluationAdapter(R.layout.goods_evaluation_item, requireArguments().getInt("storeId"), requireArguments().getString("storeName"), goods)
    }

    companion object {
        @JvmStatic
        fun newInstance(ordersId: Int, storeId: Int, storeName: String, goods: List<EvaluationGoodsItem>) = GoodsEvaluationFragment().withArgs("ordersId" to ordersId, "storeId" to storeId, "storeName" to storeName, "goodsCount" to goods.size).also { it.goods = goods }
    }
}
