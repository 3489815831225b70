/*
 * Ignores its argument and opens a new ReceiveCouponFragment from inside an afterLogin callback,
 * not directly.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.ReceiveCouponFragment
import com.daldatix.twant.util.Util

/**
 * 领取优惠券
 */
object ReceiveCouponLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        afterLogin {
            Util.startFragment(ReceiveCouponFragment())
        }
    }
}
