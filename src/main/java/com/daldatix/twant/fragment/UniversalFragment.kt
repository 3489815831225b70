/*
 * Opens the titled settings screen, which takes no arguments.
 */
package com.daldatix.twant.fragment

/** The app settings (my page). */
class UniversalFragment : TitledFragment("Settings") {
    companion object {
        @JvmStatic
        fun newInstance() = UniversalFragment()
    }
}
