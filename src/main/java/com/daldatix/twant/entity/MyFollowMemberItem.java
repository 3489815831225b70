/*
 * Followed-member row that adds role, avatar, names, signature and level to the inherited check
 * flag.
 */
package com.daldatix.twant.entity;

/**
 * 我关注的会员Item
 */
public class MyFollowMemberItem extends MyFollowItem {
    public int role;
    public String avatarUrl;
    public String memberName;
    public String nickname;
    public String memberSignature;
    public String level;
}
