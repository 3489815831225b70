/*
 * Stand-in for the WeChat and Facebook sign-in services, which are not rebuilt (the host has no WeChat app and
 * reaches no Facebook): a sign-in is answered at once, never asking WeChat or Facebook, with a new access token and
 * this installation's account id on that service (made once and kept in the app's preferences, as an account stays
 * the same from one sign-in to the next).
 */
package com.daldatix.twant.login;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class OAuthSignIn {
    public interface Callback {
        void onSignedIn(String accessToken, String accountId);
    }

    private OAuthSignIn() {}

    /** Signs in on the service ("WeChat", "Facebook"). */
    public static void signIn(Context context, String service, Callback callback) {
        SharedPreferences prefs = context.getSharedPreferences("oauth_sign_in", Context.MODE_PRIVATE);
        String accountId = prefs.getString(service, null);
        if (accountId == null) {
            accountId = service.toLowerCase() + "-" + UUID.randomUUID();
            prefs.edit().putString(service, accountId).apply();
        }
        callback.onSignedIn(UUID.randomUUID().toString(), accountId);
    }
}
