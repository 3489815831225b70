/*
 * Opens a chat screen for a member once afterLogin runs the wrapped Action. The link value is
 * either a member name string or a JSONObject with memberName, nickName and avatarUrl. Both forms
 * build a conversation through ChatUtil.getConversation and look up the friend record by member
 * name before starting ChatFragment.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.ChatFragment
import com.daldatix.twant.orm.FriendInfo
import com.daldatix.twant.util.ChatUtil
import com.daldatix.twant.util.Util
import org.json.JSONObject

/**
 * Invoking ChatLink runs the delegated lambda. The lambda does not open anything itself: it
 * captures the raw value in a new Action and hands it to afterLogin, which decides when invoke is
 * called.
 */
internal object ChatLink : (Any?) -> Unit by { afterLogin(Action(it)) } {

    private class Action(private val linkValue: Any?) : () -> Unit {
        override fun invoke() {
            // For a plain string, only the member name is known, so blank nickname and avatar
            // strings and 0 are passed to getConversation.
            val fragment = if (linkValue is String) {
                // linkValue为memberName
                ChatFragment.newInstance(
                    ChatUtil.getConversation(linkValue, "", "", 0),
                    FriendInfo.getFriendInfoByMemberName(linkValue)
                )
            } else if (linkValue is JSONObject) {
                // Every field is read through stringOrNull, and memberName is read twice: once for
                // the conversation and once for the friend lookup.
                ChatFragment.newInstance(
                    ChatUtil.getConversation(
                        stringOrNull(linkValue, "memberName"),
                        stringOrNull(linkValue, "nickName"),
                        stringOrNull(linkValue, "avatarUrl"),
                        0
                    ),
                    FriendInfo.getFriendInfoByMemberName(stringOrNull(linkValue, "memberName"))
                )
            } else {
                // Any other value, null included, yields no fragment, so the check below starts
                // nothing.
                null
            }

            if (fragment != null) {
                Util.startFragment(fragment)
            }
        }
    }
}
