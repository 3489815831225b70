/*
 * Passes the state and the key memberName to stringOrJsonToString, whose callback opens
 * AuthorInfoFragment for that name.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.AuthorInfoFragment
import com.daldatix.twant.util.Util

/**
 * 作者信息
 */
object AuthorInfoLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        stringOrJsonToString(state, "memberName") { memberName->
            Util.startFragment(AuthorInfoFragment.newInstance(memberName))
        }
    }
}
