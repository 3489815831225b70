/*
 * Friend request row with the requester's name, nickname, avatar and remark; status is compared
 * against the three STATUS constants for initial, accepted or denied.
 */
package com.daldatix.twant.entity;

/**
 * 新朋友Item
 */
public class NewFriendItem {
    public static final int STATUS_INITIAL = 0; // 初始状态
    public static final int STATUS_ACCEPTED = 1; // 已经通过
    public static final int STATUS_DENIED = 2; // 被拒绝

    public int status;
    public String remark;
    public String nickname;
    public String avatarUrl;
    public String memberName;
}
