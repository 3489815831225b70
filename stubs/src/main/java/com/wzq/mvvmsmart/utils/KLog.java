/*
 * Stand-in for MVVMSmart's KLog (com.wzq.mvvmsmart, served by no registry): the log the MVVM screens write to.
 */
package com.wzq.mvvmsmart.utils;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
