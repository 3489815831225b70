package com.daldatix.twant.coupon_store

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daldatix.twant.databinding.CouponOrderConfirmFragmentBinding
import com.daldatix.twant.fragment.TitledFragment
import com.daldatix.twant.fragment.withArgs

/**
 * This string is the shared key under which the order ID is stored and read back, so both sides
 * must use the same name.
 */
private const val ORDER_ID = "orderId"

/** Confirming a coupon order; the order's id is kept under ORDER_ID. */
class CouponConfirmOrderFragment : TitledFragment("Confirm coupon order") {
    override fun content(inflater: LayoutInflater, parent: ViewGroup) = CouponOrderConfirmFragmentBinding.inflate(inflater, parent, false).root

    companion object {
        @JvmStatic
        fun newInstance(orderId: Int) = CouponConfirmOrderFragment().withArgs(ORDER_ID to orderId)
    }
}
