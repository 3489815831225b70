/*
 * Holds one member list entry with member name, nickname, avatar URL and signature.
 */
package com.daldatix.twant.entity;

/**
 * 到到界面的“推荐用户”列表项，
 * 到到界面的“关注用户”列表项
 * 消息界面的“推荐用户”列表项
 */
public class UniversalMemberItem {
    public String memberName;
    public String nickname;
    public String avatarUrl;
    public String memberSignature;
}
