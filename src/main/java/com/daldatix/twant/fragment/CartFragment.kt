/*
 * Builds the cart screen with a single isStandalone flag; the main screen passes false for its
 * tab.
 */
package com.daldatix.twant.fragment

/** The cart: the main screen's tab 3, or started over a screen (isStandalone). */
class CartFragment : TitledFragment("Cart") {
    companion object {
        @JvmStatic
        fun newInstance(isStandalone: Boolean) = CartFragment().withArgs("isStandalone" to isStandalone)
    }
}
