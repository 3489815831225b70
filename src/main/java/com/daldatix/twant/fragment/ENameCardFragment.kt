/*
 * Builds the name card screen; newInstance passes no arguments at all.
 */
package com.daldatix.twant.fragment

/** The member's electronic name card (more menu). */
class ENameCardFragment : TitledFragment("E-name card") {
    companion object {
        @JvmStatic
        fun newInstance() = ENameCardFragment()
    }
}
