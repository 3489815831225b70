/*
 * Opens the titled payment screen. Both factories keep payId as an Int and amount and arg3 as
 * Doubles. The second one also adds arg5 and paymentTypes.
 */
package com.daldatix.twant.fragment

import com.daldatix.twant.entity.PayTypeInfo

/** Choosing how to pay a payment (my page orders, quick buy, member packages). */
class PayVendorFragment : TitledFragment("Pay") {
    companion object {
        @JvmStatic
        fun newInstance(payId: Int, amount: Double, arg3: Double) = PayVendorFragment().withArgs("payId" to payId, "amount" to amount, "arg3" to arg3)
        /**
         * Keeps only the count of paymentTypes, as an Int, so three entries show as "paymentTypes:
         * 3".
         */
        @JvmStatic
        fun newInstance(payId: Int, amount: Double, arg3: Double, paymentTypes: List<PayTypeInfo>, arg5: Boolean) = PayVendorFragment().withArgs("payId" to payId, "amount" to amount, "arg3" to arg3, "paymentTypes" to paymentTypes.size, "arg5" to arg5)
    }
}
