/*
 * Opens the titled wallet screen, which takes no arguments.
 */
package com.daldatix.twant.fragment

/** The member's wallet (more menu). */
class WalletFragment : TitledFragment("Wallet") {
    companion object {
        @JvmStatic
        fun newInstance() = WalletFragment()
    }
}
