/*
 * Messages go to Logcat at info level under one tag. String.format runs only when arguments are
 * given. A format that does not fit its arguments is logged raw, followed by the arguments.
 */
package com.belnoren.lib_common.utils;

import android.util.Log;

import java.util.IllegalFormatException;

/** The app's log: info(format, args) with printf-style placeholders. */
public class SLog {
    private static final String TAG = "SLog";

    public static void info(String format, Object... args) {
        String message;
        // Without arguments the text is used as is, so a literal '%' cannot break it.
        if (args == null || args.length == 0) {
            message = String.valueOf(format);
        } else {
            try {
                message = String.format(String.valueOf(format), args);
            } catch (IllegalFormatException e) {
                // For example, ("%d", "x") throws a format error, so "%d [x]" is logged instead.
                message = format + " " + java.util.Arrays.toString(args);
            }
        }
        Log.i(TAG, message);
    }
}
