/*
 * Opens the titled refund screen, with refundId kept as an Int and extra as text, so a return's
 * {"action":2} shows as it came.
 */
package com.daldatix.twant.fragment

/** One refund, or one return with {"action":2} (links "refundInfo", "returnInfo"). */
class RefundDetailFragment : TitledFragment("Refund") {
    companion object {
        @JvmStatic
        fun newInstance(refundId: Int, extra: String) = RefundDetailFragment().withArgs("refundId" to refundId, "extra" to extra)
    }
}
