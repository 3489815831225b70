/*
 * Opens a member's profile page, taking the member name from a string or from the memberName key
 * of a JSON value.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.MemberInfoFragment
import com.daldatix.twant.util.Util

internal object MemberInfoLink : (Any?) -> Unit by {
    /**
     * stringOrJsonToString resolves the value and passes the resulting string to Open.
     */
    stringOrJsonToString(it, "memberName", null, Open)
} {

    private object Open : (String) -> Unit {
        override fun invoke(memberName: String) {
            Util.startFragment(MemberInfoFragment.newInstance(memberName))
        }
    }
}
