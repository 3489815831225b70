/*
 * Stand-in for the JPush client SDK's JPushInterface (cn.jpush.android.api), which no registry serves.
 * Push is not rebuilt: there is no push service, so no alias is bound, no registration id is given ("")
 * and no open is reported.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /**
     * The SDK reports the alias result to a JPushMessageReceiver; this stub never calls one.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
