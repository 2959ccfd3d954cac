/*
 * Finds the content Uri for an image file path through the media store. It queries by the DATA
 * column and falls back to a file Uri.
 */
package com.fenvolin.apps.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class ImageTool {

    /** The media store's Uri of the image file at path, or the file's own Uri if the store doesn't hold it. */
    public static Uri getUriByPath(Context context, String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The path must match the stored DATA value exactly, and only the row's _ID is read.
        Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return ContentUris.withAppendedId(images, cursor.getLong(0));
                }
            } finally {
                // Closes the cursor on every path, including the early return.
                cursor.close();
            }
        }
        // Also returns a file Uri when the query gives a null cursor or no row.
        return Uri.fromFile(new File(path));
    }
}
