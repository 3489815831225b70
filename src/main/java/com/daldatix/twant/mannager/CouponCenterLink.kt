/*
 * Ignores its argument and opens a new CouponCenterFragment, with no afterLogin wrapper around it.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.CouponCenterFragment
import com.daldatix.twant.util.Util

/**
 * 优惠券的列表
 */
object CouponCenterLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        Util.startFragment(CouponCenterFragment.newInstance())
    }
}
