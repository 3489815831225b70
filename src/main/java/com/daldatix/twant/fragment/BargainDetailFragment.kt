/*
 * Builds one bargain's screen from three int arguments, openId, commonId and goodsId, stored under
 * those keys.
 */
package com.daldatix.twant.fragment

/** One bargain (links "bargainShare", the my page's bargain goods). */
class BargainDetailFragment : TitledFragment("Bargain") {
    companion object {
        @JvmStatic
        fun newInstance(openId: Int, commonId: Int, goodsId: Int) = BargainDetailFragment().withArgs("openId" to openId, "commonId" to commonId, "goodsId" to goodsId)
    }
}
