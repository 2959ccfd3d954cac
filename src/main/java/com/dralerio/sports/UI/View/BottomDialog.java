/*
 * Passes the context straight to the fenvolin BottomDialog, adding nothing else.
 */
package com.dralerio.sports.UI.View;

import android.content.Context;

public class BottomDialog extends com.fenvolin.apps.UI.View.BottomDialog {

    public BottomDialog(Context context) {
        super(context);
    }
}
