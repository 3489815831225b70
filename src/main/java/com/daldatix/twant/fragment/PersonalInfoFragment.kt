/*
 * Opens the titled personal-data screen, which takes no arguments.
 */
package com.daldatix.twant.fragment

/** The member's personal data (my page). */
class PersonalInfoFragment : TitledFragment("Personal info") {
    companion object {
        @JvmStatic
        fun newInstance() = PersonalInfoFragment()
    }
}
