/*
 * Opens the titled screen for one finished payment, with its payId kept as an Int argument.
 */
package com.daldatix.twant.fragment

/** A payment done (Util.startPaySuccessFragment: quick buy, Alipay Macau's callback link). */
class PaySuccessFragment : TitledFragment("Paid") {
    companion object {
        @JvmStatic
        fun newInstance(payId: Int) = PaySuccessFragment().withArgs("payId" to payId)
    }
}
