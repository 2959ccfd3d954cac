/*
 * Passes the context and view straight to the fenvolin SelectDialog, adding nothing.
 */
package com.dralerio.sports.UI.View;

import android.content.Context;
import android.view.View;

public class SelectDialog extends com.fenvolin.apps.UI.View.SelectDialog {

    public SelectDialog(Context context, View view) {
        super(context, view);
    }
}
