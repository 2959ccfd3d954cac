/*
 * Makes the parent MyCancelDialog usable here; the constructor only forwards the activity.
 */
package com.lorsato.apps.UI.View;

import android.app.Activity;

public class MyCancelDialog extends com.fenvolin.apps.UI.View.MyCancelDialog {

    public MyCancelDialog(Activity activity) {
        super(activity);
    }
}
