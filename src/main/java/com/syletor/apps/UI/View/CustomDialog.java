/*
 * Makes the parent CustomDialog available in this package; the constructor passes its context and
 * view straight to the parent.
 */
package com.syletor.apps.UI.View;

import android.content.Context;
import android.view.View;

public class CustomDialog extends com.fenvolin.apps.UI.View.CustomDialog {

    public CustomDialog(Context context, View view) {
        super(context, view);
    }
}
