/*
 * Sums and clears the files under the app's internal and external cache folders. A null folder,
 * such as a missing external cache, counts as 0 bytes and is skipped.
 */
package com.fenvolin.apps.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's cache (internal and external cache folders): its size and clearing it.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // listFiles gives null for a plain file, which then counts its own length. A folder
        // contributes only the sizes of what is inside it.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                // Children are emptied before they are deleted, because File.delete removes only
                // empty folders. The two cache folders themselves are kept.
                child.delete();
            }
        }
    }
}
