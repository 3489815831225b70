package com.daldatix.twant.coupon_store

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daldatix.twant.databinding.CouponOrderDetailFragmentBinding
import com.daldatix.twant.fragment.TitledFragment
import com.daldatix.twant.fragment.withArgs

/** A bought coupon's order (my page tickets). */
class CouponOrderDetailFragment : TitledFragment("Coupon order") {
    override fun content(inflater: LayoutInflater, parent: ViewGroup) = CouponOrderDetailFragmentBinding.inflate(inflater, parent, false).root

    companion object {
        @JvmStatic
        fun newInstance(orderId: Int) = CouponOrderDetailFragment().withArgs("orderId" to orderId)
    }
}
