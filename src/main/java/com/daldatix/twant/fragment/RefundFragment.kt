/*
 * Opens the titled refunds screen, which takes no arguments.
 */
package com.daldatix.twant.fragment

/** The member's refunds (link "refundList", my page). */
class RefundFragment : TitledFragment("Refunds") {
    companion object {
        @JvmStatic
        fun newInstance() = RefundFragment()
    }
}
