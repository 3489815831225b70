/*
 * Opens the titled trust-value screen, with tab kept as an Int argument.
 */
package com.daldatix.twant.fragment

/** The member's trust value (more menu). */
class TrustValueFragment : TitledFragment("Trust value") {
    companion object {
        @JvmStatic
        fun newInstance(tab: Int) = TrustValueFragment().withArgs("tab" to tab)
    }
}
