/*
 * Asks for permissions and calls a PermissionListener once all of them are granted: at once if
 * they already are, otherwise after the system answers through PermissionActivity. The listener
 * and the rationale wait in static fields between the request and the answer, so only one request
 * can be pending, and a newer request replaces the older listener.
 */
package com.fenvolin.apps.UI.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for permissions not yet granted; the listener passes once all are (the answer comes through PermissionActivity).
 * A refusal shows the rationale.
 */
public class PermissionHelper {

    private static final int REQUEST_CODE = 0x0fe1;
    private static PermissionListener listener;
    private static String rationale;

    public static void requestPermissions(Activity activity, String[] permissions, String rationale, PermissionListener listener) {
        for (String permission : permissions) {
            // One missing permission is enough to request the whole array.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.listener = listener;
                PermissionHelper.rationale = rationale;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        // An empty array finds nothing missing, so the listener passes at once.
        listener.onPassed();
    }

    static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        PermissionListener passed = listener;
        // Clears the listener before the results are read, so a repeated answer with the same code
        // does nothing.
        listener = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // A single refusal is enough to show the rationale, and then the listener is not
                // called.
                Toast.makeText(activity, rationale, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // An empty answer: the request was interrupted.
        if (grantResults.length > 0) {
            passed.onPassed();
        }
    }
}
