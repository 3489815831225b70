/*
 * Opens the titled screen for one order, with its ordersId kept as an Int argument.
 */
package com.daldatix.twant.fragment

/** One order (link "orderInfo"). */
class OrderDetailFragment : TitledFragment("Order") {
    companion object {
        @JvmStatic
        fun newInstance(ordersId: Int) = OrderDetailFragment().withArgs("ordersId" to ordersId)
    }
}
