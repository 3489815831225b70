/*
 * Builds the friend list screen; newInstance stores no arguments.
 */
package com.daldatix.twant.fragment

/** The member's friends (more menu). */
class MyFriendFragment : TitledFragment("Friends") {
    companion object {
        @JvmStatic
        fun newInstance() = MyFriendFragment()
    }
}
