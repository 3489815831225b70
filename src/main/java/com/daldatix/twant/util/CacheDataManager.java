/*
 * Empties the internal and external cache directories recursively, keeping the directories
 * themselves, then wipes all Hawk storage, tokens and search history included.
 */
package com.daldatix.twant.util;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import java.io.File;

/** Clearing what the app keeps: its cache directories and its Hawk data (its callers restore what they still need). */
public class CacheDataManager {
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        Hawk.deleteAll();
    }

    private static void deleteContents(File dir) {
        // A null directory, such as an unavailable external cache, and a plain file both list as
        // null, which ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
