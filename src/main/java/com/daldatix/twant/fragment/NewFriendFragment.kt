/*
 * Builds the friend request list; newInstance takes and stores no arguments.
 */
package com.daldatix.twant.fragment

/** Friend requests (link "friendAddList"). */
class NewFriendFragment : TitledFragment("New friends") {
    companion object {
        @JvmStatic
        fun newInstance() = NewFriendFragment()
    }
}
