/*
 * Builds the JSON description of a chat conversation, replacing null fields with empty strings so
 * the receiving screen always gets text values.
 */
package com.daldatix.twant.util;

import cn.snailpad.easyjson.EasyJSONObject;

/** The chat (IM) part: a conversation is named by the other member. */
public class ChatUtil {
    /**
     * The conversation with a member, as ChatFragment takes it: {memberName, nickName, avatar, type}, type 0
     * being a one-to-one chat. A missing nickname shows the member name.
     */
    public static EasyJSONObject getConversation(String memberName, String nickName, String avatar, int type) {
        // Example: ("m1", "", null, 0) gives nickName "m1" and avatar "".
        return EasyJSONObject.generate(
                "memberName", memberName == null ? "" : memberName,
                "nickName", StringUtil.isEmpty(nickName) ? (memberName == null ? "" : memberName) : nickName,
                "avatar", avatar == null ? "" : avatar,
                "type", type);
    }
}
