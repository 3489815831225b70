/*
 * Holds one store friend, made up of a member name and an avatar, both set through the
 * constructor.
 */
package com.daldatix.twant.entity;

public class StoreFriendsItem {
    public String memberName;
    public String avatar;

    public StoreFriendsItem(String memberName, String avatar) {
        this.memberName = memberName;
        this.avatar = avatar;
    }
}
