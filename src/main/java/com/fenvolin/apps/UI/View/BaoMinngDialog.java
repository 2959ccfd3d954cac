/*
 * Adds nothing to CustomDialog; the caller supplies the inflated form view and wires up its
 * controls.
 */
package com.fenvolin.apps.UI.View;

import android.app.Activity;
import android.view.View;

/**
 * The sign-up form dialog: shows the form view it is given.
 */
public class BaoMinngDialog extends CustomDialog {

    public BaoMinngDialog(Activity activity, View view) {
        super(activity, view);
    }
}
