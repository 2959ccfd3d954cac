/*
 * Starts the camera or the gallery picker for a result. openCamera first creates an empty image
 * entry in the media store and hands its Uri to the camera as the output. The Uri is kept in a
 * static field, so it survives until the result arrives.
 */
package com.fenvolin.apps.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Takes a picture with the camera or picks one from the album; the caller's onActivityResult gets it under the
 * request code CAMERA (the picture is at imageUri) or ALBUM (the Intent's data).
 */
public class ChoosePictureUtils {

    public static final int ALBUM = 1;
    public static final int CAMERA = 2;
    public static final int CUT_PHOTO = 3;
    /** Where the camera writes the latest picture. */
    public static Uri imageUri;

    public static void openCamera(Activity activity) {
        // Creates a fresh entry on every call and overwrites imageUri, so only the latest camera
        // launch can be read back.
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, CAMERA);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, ALBUM);
    }
}
