/*
 * Passes the activity and view straight to the fenvolin BaoMinngDialog, adding nothing.
 */
package com.dralerio.sports.UI.View;

import android.app.Activity;
import android.view.View;

public class BaoMinngDialog extends com.fenvolin.apps.UI.View.BaoMinngDialog {

    public BaoMinngDialog(Activity activity, View view) {
        super(activity, view);
    }
}
