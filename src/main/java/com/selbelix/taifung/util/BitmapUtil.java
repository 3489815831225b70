/*
 * Scales a bitmap to an exact pixel size with filtering, and passes a missing bitmap through as
 * null.
 */
package com.selbelix.taifung.util;

import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * The bitmap scaled to w x h pixels; null when there is no bitmap (an undecodable image).
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
