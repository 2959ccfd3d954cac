/*
 * Makes the parent MyDialog usable here; the constructor only forwards the activity.
 */
package com.lorsato.apps.UI.View;

import android.app.Activity;

public class MyDialog extends com.fenvolin.apps.UI.View.MyDialog {

    public MyDialog(Activity activity) {
        super(activity);
    }
}
