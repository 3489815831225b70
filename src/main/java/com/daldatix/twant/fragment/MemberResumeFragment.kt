/*
 * Builds the member's resume screen; newInstance stores no arguments.
 */
package com.daldatix.twant.fragment

/** The member's resume (my page). */
class MemberResumeFragment : TitledFragment("Resume") {
    companion object {
        @JvmStatic
        fun newInstance() = MemberResumeFragment()
    }
}
