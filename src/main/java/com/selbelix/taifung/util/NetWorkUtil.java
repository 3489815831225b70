/*
 * Reports the active network as a ConnectivityManager type constant, with -1 for no network.
 */
package com.selbelix.taifung.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    /** No active network; no ConnectivityManager type has this value. */
    public static final int TYPE_NONE = -1;

    /**
     * The ConnectivityManager type of the active network, or TYPE_NONE.
     */
    public static int checkNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager and no active network both give TYPE_NONE, so callers
        // compare with it rather than checking for null.
        return info == null ? TYPE_NONE : info.getType();
    }
}
