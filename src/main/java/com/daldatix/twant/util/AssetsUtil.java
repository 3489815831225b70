/*
 * Reads a bundled asset file whole through StreamTool.read and decodes it as UTF-8. Any read
 * failure is logged with the path and turned into an empty string, so callers never see an
 * IOException.
 */
package com.daldatix.twant.util;

import android.content.Context;

import com.belnoren.lib_common.utils.SLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetsUtil {
    /** The text of an asset file (UTF-8), or "" when it can't be read. */
    public static String loadText(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return new String(StreamTool.read(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            SLog.info("Error!asset[%s] unreadable", path);
            return "";
        }
    }
}
