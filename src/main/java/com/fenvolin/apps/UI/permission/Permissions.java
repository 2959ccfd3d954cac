/*
 * Groups permissions for PermissionHelper.requestPermissions; the location group asks for both
 * fine and coarse location.
 */
package com.fenvolin.apps.UI.permission;

import android.Manifest;

public class Permissions {

    public static final String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
}
