/*
 * Builds the coupon list screen; newInstance takes no arguments and stores none.
 */
package com.daldatix.twant.fragment

/** The member's coupons (link "myCounponList", my page, lucky draw). */
class CouponFragment : TitledFragment("My coupons") {
    companion object {
        @JvmStatic
        fun newInstance() = CouponFragment()
    }
}
