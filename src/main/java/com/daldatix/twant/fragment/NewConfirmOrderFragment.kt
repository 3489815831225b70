/*
 * Builds the order confirmation from an int type and buyData, a String, both stored as arguments.
 */
package com.daldatix.twant.fragment

/** Confirming an order of goods (wholesale spec popup). */
class NewConfirmOrderFragment : TitledFragment("Confirm order") {
    companion object {
        @JvmStatic
        fun newInstance(type: Int, buyData: String) = NewConfirmOrderFragment().withArgs("type" to type, "buyData" to buyData)
    }
}
