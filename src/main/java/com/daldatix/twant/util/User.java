package com.daldatix.twant.util;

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
}
