/*
 * Adds nothing to LinearLayoutManager; the one-argument constructor gives a vertical,
 * top-to-bottom list.
 */
package com.fenvolin.apps.UI.View;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The list layout of the snapping pickers. */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }
}
