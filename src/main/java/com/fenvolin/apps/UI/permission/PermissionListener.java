/*
 * Declares the callback that PermissionHelper makes once every permission asked for is granted.
 */
package com.fenvolin.apps.UI.permission;

public interface PermissionListener {

    /** All the permissions asked for are granted. */
    void onPassed();
}
