/*
 * Plain public fields describing one member returned by an add-friend search.
 */
package com.daldatix.twant.entity;

public class AddFriendSearchResultItem {
    // 会员名
    public String memberName;
    // 会员昵称
    public String nickname;
    // 头像
    public String avatar;
    // 个性签名
    public String memberSignature;
}
