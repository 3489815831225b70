/*
 * Builds the back-in-stock notice screen, passing the goods item's commonId and goodsId as
 * arguments.
 */
package com.daldatix.twant.fragment

/** Asks to be told when a goods item is back in stock (goods page). */
class ArrivalNoticeFragment : TitledFragment("Arrival notice") {
    companion object {
        @JvmStatic
        fun newInstance(commonId: Int, goodsId: Int) = ArrivalNoticeFragment().withArgs("commonId" to commonId, "goodsId" to goodsId)
    }
}
