/*
 * Opens the titled coupon screen, with tab kept as an Int argument.
 */
package com.daldatix.twant.fragment

/** Coupons to receive (link "voucherGet", my page). */
class ReceiveCouponFragment : TitledFragment("Get coupons") {
    companion object {
        @JvmStatic
        fun newInstance(tab: Int) = ReceiveCouponFragment().withArgs("tab" to tab)
    }
}
