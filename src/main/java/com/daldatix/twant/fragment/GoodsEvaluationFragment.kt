package com.daldatix.twant.fragment

import com.daldatix.twant.entity.EvaluationGoodsItem

/** Evaluating an order's goods (my page orders). */
class GoodsEvaluationFragment : TitledFragment("Evaluate") {
    companion object {
        @JvmStatic
        fun newInstance(ordersId: Int, storeId: Int, storeName: String, goods: List<EvaluationGoodsItem>) = GoodsEvaluationFragment().withArgs("ordersId" to ordersId, "storeId" to storeId, "storeName" to storeName, "goodsCount" to goods.size)
    }
}
