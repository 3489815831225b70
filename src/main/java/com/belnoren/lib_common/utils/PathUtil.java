/*
 * Both helpers split a path at its last '/'. getExtension takes the text after the last dot of the
 * name; getDirectory takes everything before the slash.
 */
package com.belnoren.lib_common.utils;

public class PathUtil {
    /** The extension of a file name or path, without the dot ("" when it has none); lowered on request. */
    public static String getExtension(String path, boolean toLowerCase) {
        // lastIndexOf gives -1 without a slash, so the name starts at 0. For example, "a/b.tar.gz"
        // gives the name "b.tar.gz" and the extension "gz".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1);
        return toLowerCase ? extension.toLowerCase() : extension;
    }

    /** The directory part of a path, without the last separator. */
    public static String getDirectory(String path) {
        int slash = path.lastIndexOf('/');
        // A bare "file.txt" gives "", and "/file" also gives "".
        return slash < 0 ? "" : path.substring(0, slash);
    }
}
