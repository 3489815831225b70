/*
 * Opens the titled orders screen, with status and arg2 kept as Int arguments.
 */
package com.daldatix.twant.fragment

/** The member's orders of one status (link "orderList", my page). */
class OrderFragment : TitledFragment("Orders") {
    companion object {
        @JvmStatic
        fun newInstance(status: Int, arg2: Int) = OrderFragment().withArgs("status" to status, "arg2" to arg2)
    }
}
