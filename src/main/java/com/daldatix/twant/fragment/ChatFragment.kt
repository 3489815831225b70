/*
 * Only friendInfo's memberName is stored with the conversation, so a null friendInfo leaves that
 * argument null.
 */
package com.daldatix.twant.fragment

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.orm.FriendInfo

/** A chat with a member (link "chat", recent contacts, group participants). */
class ChatFragment : TitledFragment("Chat") {
    companion object {
        @JvmStatic
        fun newInstance(conversation: EasyJSONObject, friendInfo: FriendInfo?) = ChatFragment().withArgs("conversation" to conversation, "friendInfo" to friendInfo?.memberName)
    }
}
