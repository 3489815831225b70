/*
 * Builds the member's job posts screen with no arguments.
 */
package com.daldatix.twant.fragment

/** The member's job posts (more menu). */
class JobInfoFragment : TitledFragment("Job info") {
    companion object {
        @JvmStatic
        fun newInstance() = JobInfoFragment()
    }
}
