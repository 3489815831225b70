/*
 * Maps Build.MANUFACTURER to one of the int constants for behaviour that differs between device
 * makers, such as the badge reset in Util.clearSystemNotification.
 */
package com.daldatix.twant.util;

import android.os.Build;

import java.util.Locale;

/** The phone's maker, for what differs between makers' systems (e.g. the app icon's badge). */
public class Vendor {
    public static final int OTHER = 0;
    public static final int XIAOMI = 1;
    public static final int HUAWEI = 2;
    public static final int OPPO = 3;
    public static final int VIVO = 4;

    public static int getVendorType() {
        // A null maker becomes "", and lowercasing with Locale.ROOT makes the match ignore case
        // whatever the device language.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (maker) {
            case "xiaomi":
                return XIAOMI;
            case "huawei":
            // Both strings in this case give the same constant.
            case "honor":
                return HUAWEI;
            case "oppo":
                return OPPO;
            case "vivo":
                return VIVO;
            default:
                return OTHER;
        }
    }
}
