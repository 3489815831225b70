/*
 * Shows the mall layout through data binding, wiring the back button and a ClickProxy whose
 * methods the layout's buttons call.
 */
package com.daldatix.twant.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daldatix.twant.databinding.FragmentMallBinding
import com.daldatix.twant.util.Util

/** The shopping part of the member's page (its layout's coupon buttons call ClickProxy). */
class MallFragment : TitledFragment("Mall") {
    override fun content(inflater: LayoutInflater, parent: ViewGroup) = FragmentMallBinding.inflate(inflater, parent, false).apply {
        // Gives the layout's click expressions the proxy to call.
        click = ClickProxy()
        btnBack.setOnClickListener { goBack() }
    }.root

    /** What the layout's buttons do. */
    inner class ClickProxy {
        /**
         * Each call starts a new coupon list screen through Util.startFragment.
         */
        fun gotoMyCoupon() = Util.startFragment(CouponFragment.newInstance())

        fun gotoChangeMyCoupon() = Util.startFragment(CouponFragment.newInstance())
    }
}
