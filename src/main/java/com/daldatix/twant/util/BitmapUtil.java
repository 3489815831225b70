/*
 * Compresses a Bitmap into a file in the given format and quality, and closes the stream either
 * way. The result is false both when the file can't be opened or written and when compress itself
 * reports failure; ImageProcess turns that false into its own IOException.
 */
package com.daldatix.twant.util;

import android.graphics.Bitmap;

import com.belnoren.lib_common.utils.SLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {
    /** Writes the bitmap to file in that format and quality (0-100); false when it could not. */
    public static boolean Bitmap2File(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            SLog.info("Error!writing[%s] failed", file.getAbsolutePath());
            return false;
        }
    }
}
