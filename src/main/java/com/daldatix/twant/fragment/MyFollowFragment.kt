/*
 * Builds the follow list, storing the tab it is given as an argument.
 */
package com.daldatix.twant.fragment

/** Whom the member follows. */
class MyFollowFragment : TitledFragment("Following") {
    companion object {
        @JvmStatic
        fun newInstance(tab: Int) = MyFollowFragment().withArgs("tab" to tab)
    }
}
