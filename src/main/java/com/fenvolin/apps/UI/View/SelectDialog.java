/*
 * Puts a caller's view in a titleless dialog whose window is full width, as tall as its content
 * and pinned to the bottom of the screen.
 */
package com.fenvolin.apps.UI.View;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A picker dialog along the bottom of the screen, showing the view it is given.
 */
public class SelectDialog extends CustomDialog {

    public SelectDialog(Context context, View view) {
        super(context, view);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
