/*
 * Converts dp to pixels by the display density. At density 2.75, 10 dp gives 27.5, which rounds to
 * 28.
 */
package com.belnoren.lib_common.utils;

import android.content.Context;

public class Util {
    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
