/*
 * Wraps a given view in a plain Dialog with the title bar removed.
 */
package com.fenvolin.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog without a title that shows the view it is given.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view) {
        super(context);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }
}
