/*
 * Opens the titled parcel lookup screen, which takes no arguments.
 */
package com.daldatix.twant.fragment

/** Looking up parcels (link "LogisticsList"). */
class QueryPackageFragment : TitledFragment("Parcels") {
    companion object {
        @JvmStatic
        fun newInstance() = QueryPackageFragment()
    }
}
