/*
 * Reads the logged-in member's identity from Hawk and records it after a login. Login state comes
 * only from a non-empty access token, not from user_id. Deleting the tokens therefore logs the
 * member out while their id stays stored.
 */
package com.daldatix.twant.util;

import com.daldatix.lib_net.model.login.LoginInfo;
import com.daldatix.twant.constant.LoginType;
import com.orhanobut.hawk.Hawk;

/** The member on this device: id and token, kept with Hawk. */
public class User {
    /** The access token that requests carry, "" when there is none. TokenUtil writes it. */
    public static String getToken() {
        return Hawk.get(TokenUtil.KEY_TOKEN, "");
    }

    /** The member's id, 0 when nobody has logged in. */
    public static int getUserId() {
        return Hawk.get("user_id", 0);
    }

    /** A member is logged in while a token is kept: a failed token refresh deletes it. */
    public static boolean isLogin() {
        return !StringUtil.isEmpty(getToken());
    }

    /** A member logged in (by mobile, WeChat or Facebook): keeps who they are and their tokens. */
    public static void onNewLoginSuccess(int memberId, LoginType loginType, LoginInfo loginInfo) {
        Hawk.put("user_id", memberId);
        TokenUtil.setTokens(loginInfo.getToken(), loginInfo.getRefreshToken());
        // Null profile fields are stored as "", so later reads of these keys get text rather than
        // null.
        Hawk.put("member_name", loginInfo.getMemberName() == null ? "" : loginInfo.getMemberName());
        Hawk.put("nickname", loginInfo.getNickName() == null ? "" : loginInfo.getNickName());
        Hawk.put("avatar", loginInfo.getAvatar() == null ? "" : loginInfo.getAvatar());
    }
}
