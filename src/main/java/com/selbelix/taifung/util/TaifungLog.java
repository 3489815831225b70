/*
 * Wraps android.util.Log debug output behind one loggability check. The one-argument overloads
 * pass on to the two that make the check, using the default tag and an empty message.
 */
package com.selbelix.taifung.util;

import android.util.Log;

/**
 * Debug log of the SDK. It writes only when debug logging is switched on for its tag
 * (adb shell setprop log.tag.Taifung DEBUG), since callers log request data.
 */
public class TaifungLog {

    private static final String TAG = "Taifung";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            // String.valueOf makes a null message the text "null" instead of passing null to
            // Log.d.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(Throwable e) {
        // Logs the throwable under the default tag with an empty message.
        d(e, "");
    }

    public static void d(Throwable e, String msg) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg, e);
        }
    }
}
