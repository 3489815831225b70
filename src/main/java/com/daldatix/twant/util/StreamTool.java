/*
 * Drains an InputStream into a byte array through an 8 KB buffer. It does not close the stream;
 * that stays the caller's job, as AssetsUtil does with try-with-resources.
 */
package com.daldatix.twant.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTool {
    /** Reads the stream to its end. */
    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
