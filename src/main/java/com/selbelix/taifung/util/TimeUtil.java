/*
 * Formats the current moment with the caller's pattern in the device's default time zone.
 */
package com.selbelix.taifung.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * The current time in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
     */
    public static String getCurrentTime(String pattern) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps digits and names the same on every device.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
