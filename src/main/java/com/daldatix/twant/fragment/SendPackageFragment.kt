/*
 * Opens the titled sender's form, which takes no arguments.
 */
package com.daldatix.twant.fragment

/** The sender's form (link "LogisticsSend", more menu). */
class SendPackageFragment : TitledFragment("Send a parcel") {
    companion object {
        @JvmStatic
        fun newInstance() = SendPackageFragment()
    }
}
