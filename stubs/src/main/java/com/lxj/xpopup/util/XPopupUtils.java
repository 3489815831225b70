/*
 * Stand-in for XPopup's XPopupUtils (com.lxj.xpopup.util), a library that no registry serves:
 * the window size that popups scale their maximum width and height by.
 */
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
