/*
 * Builds the group-buy list; @JvmOverloads adds a no-argument newInstance for Java callers,
 * storing modal6 as false.
 */
package com.daldatix.twant.fragment

/** The group-buy list (home floor, link "groupList"); modal6 is true for a link whose modal is 6. */
class GroupInfoListFragment : TitledFragment("Group buys") {
    companion object {
        @JvmStatic @JvmOverloads
        fun newInstance(modal6: Boolean = false) = GroupInfoListFragment().withArgs("modal6" to modal6)
    }
}
