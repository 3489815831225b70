/*
 * Builds the bargain goods screen from commonId, goodsId and bargainId.
 */
package com.daldatix.twant.fragment

/** A bargain goods item (link "bargainInfo", home bargain floor). */
class GoodsDetailFragment : TitledFragment("Goods") {
    companion object {
        @JvmStatic
        fun newInstance(commonId: Int, goodsId: Int, bargainId: Int) = GoodsDetailFragment().withArgs("commonId" to commonId, "goodsId" to goodsId, "bargainId" to bargainId)
        /**
         * For a bargain known by id alone; commonId and goodsId go in as 0.
         */
        @JvmStatic
        fun newInstance(bargainId: Int) = newInstance(0, 0, bargainId)
    }
}
