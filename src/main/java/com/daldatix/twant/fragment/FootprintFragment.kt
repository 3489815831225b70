/*
 * Builds the browsing-history screen; newInstance takes and stores no arguments.
 */
package com.daldatix.twant.fragment

/** Goods the member looked at (link "BrowsingHistory", more menu). */
class FootprintFragment : TitledFragment("Footprint") {
    companion object {
        @JvmStatic
        fun newInstance() = FootprintFragment()
    }
}
