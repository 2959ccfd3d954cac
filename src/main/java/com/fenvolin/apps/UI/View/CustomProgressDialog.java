/*
 * Shows the dialog_loading layout, inflated with no parent, in a titleless dialog, and lets the
 * caller decide whether an outside touch closes it.
 */
package com.fenvolin.apps.UI.View;

import android.content.Context;
import android.view.LayoutInflater;

import com.fenvolin.apps.R;

/**
 * BaseActivity's loading dialog (dialog_loading).
 */
public class CustomProgressDialog extends CustomDialog {

    public CustomProgressDialog(Context context) {
        super(context, LayoutInflater.from(context).inflate(R.layout.dialog_loading, null));
    }

    /** Whether a touch outside cancels it. */
    public void setTouchAble(boolean touchAble) {
        setCanceledOnTouchOutside(touchAble);
    }
}
