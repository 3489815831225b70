/*
 * Stand-in for urllib's Path (org.urllib), which no registry serves: the path of a URL.
 */
package org.urllib;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class Path {
    private final String raw;

    Path(String raw) {
        this.raw = raw;
    }

    /** The last segment, percent-decoded; "" where the path ends with '/' or is empty. */
    public String filename() {
        return decode(raw.substring(raw.lastIndexOf('/') + 1));
    }

    private static String decode(String segment) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] source = segment.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < source.length; i++) {
            int high = i + 2 < source.length && source[i] == '%' ? Character.digit(source[i + 1], 16) : -1;
            int low = high >= 0 ? Character.digit(source[i + 2], 16) : -1;
            if (low >= 0) {
                bytes.write(high * 16 + low);
                i += 2;
            } else {
                bytes.write(source[i]);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
