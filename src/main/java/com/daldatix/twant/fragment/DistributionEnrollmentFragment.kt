/*
 * Builds the enrollment screen, storing its two string arguments under the keys arg1 and arg2 as
 * given.
 */
package com.daldatix.twant.fragment

/** Joining the distribution (sharing) programme (my page). */
class DistributionEnrollmentFragment : TitledFragment("Distribution enrollment") {
    companion object {
        @JvmStatic
        fun newInstance(arg1: String, arg2: String) = DistributionEnrollmentFragment().withArgs("arg1" to arg1, "arg2" to arg2)
    }
}
