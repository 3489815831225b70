/*
 * Builds the distribution screen with no arguments; each newInstance call gives a new fragment.
 */
package com.daldatix.twant.fragment

/** The member's distribution (sharing) programme (my page). */
class DistributionFragment : TitledFragment("Distribution") {
    companion object {
        @JvmStatic
        fun newInstance() = DistributionFragment()
    }
}
