/*
 * Serves as a base activity that sends every permission answer on to PermissionHelper. An activity
 * extending it gets its PermissionListener called. The superclass call comes first, so the normal
 * handling still runs.
 */
package com.fenvolin.apps.UI.permission;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Hands the answers to permission requests to PermissionHelper.
 */
public class PermissionActivity extends AppCompatActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
