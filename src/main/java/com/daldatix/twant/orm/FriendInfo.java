/*
 * Stores each chat partner as one Hawk entry whose key is friend_info_ followed by the member
 * name, so a later upsert for the same name overwrites it and a lookup needs only the name.
 */
package com.daldatix.twant.orm;

import com.orhanobut.hawk.Hawk;

/** A member the user chats with, kept on the device (Hawk) under the member name: nickname, avatar and role. */
public class FriendInfo {
    private static final String KEY_PREFIX = "friend_info_";

    public String memberName;
    public String nickname;
    public String avatarUrl;
    public int role;

    /** Keeps the member's data, replacing what was kept for that member name. */
    public static void upsertFriendInfo(String memberName, String nickname, String avatarUrl, int role) {
        FriendInfo friendInfo = new FriendInfo();
        friendInfo.memberName = memberName;
        friendInfo.nickname = nickname;
        friendInfo.avatarUrl = avatarUrl;
        friendInfo.role = role;
        // The whole object is written, so fields passed as null are stored as null rather than
        // kept from an earlier entry.
        Hawk.put(KEY_PREFIX + memberName, friendInfo);
    }

    /** What is kept for the member name, or null. */
    public static FriendInfo getFriendInfoByMemberName(String memberName) {
        return Hawk.get(KEY_PREFIX + memberName);
    }
}
