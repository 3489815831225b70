/*
 * Writes and removes the two login tokens in Hawk under fixed keys; the keys are package-private
 * so that User reads the access token under the same name.
 */
package com.daldatix.twant.util;

import com.orhanobut.hawk.Hawk;

/** Keeps the member's access token and refresh token with Hawk (AccessTokenRepository reads "refresh_token"). */
public class TokenUtil {
    static final String KEY_TOKEN = "token";
    static final String KEY_REFRESH_TOKEN = "refresh_token";

    public static void setTokens(String token, String refreshToken) {
        Hawk.put(KEY_TOKEN, token);
        Hawk.put(KEY_REFRESH_TOKEN, refreshToken);
    }

    public static void deleteTokens() {
        Hawk.delete(KEY_TOKEN);
        Hawk.delete(KEY_REFRESH_TOKEN);
    }
}
