/*
 * File helpers give a cache file, the app's files directory and the path behind a uri.
 * getAppDataRoot reads the context from BaseContext, so it needs BaseContext.init to have run
 * first.
 */
package com.belnoren.lib_common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtil {
    /** A file of that name in the app's cache directory. */
    public static File getCacheFile(Context context, String filename) {
        return new File(context.getCacheDir(), filename);
    }

    /** The directory where the app keeps its own files. */
    public static String getAppDataRoot() {
        // Requires BaseContext.init to have run, since getContext is null before it.
        return BaseContext.getInstance().getContext().getFilesDir().getAbsolutePath();
    }

    /** The file path behind a file:// or content:// uri (e.g. an image picked from the album), or null. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Content uris are looked up in MediaStore's DATA column; every other scheme uses the
        // uri's own path.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.ImageColumns.DATA};
            // try-with-resources closes the cursor and skips the close when the query returns
            // null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                    // DATA column.
                    return cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                }
            }
            // Reached when the query finds no row or returns no cursor.
            return null;
        }
        // For a file uri this is the file path; for other schemes the uri's path part is returned
        // as is.
        return uri.getPath();
    }
}
