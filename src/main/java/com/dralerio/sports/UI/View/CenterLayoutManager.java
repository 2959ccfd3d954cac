/*
 * Passes the context straight to the fenvolin CenterLayoutManager, adding nothing else.
 */
package com.dralerio.sports.UI.View;

import android.content.Context;

public class CenterLayoutManager extends com.fenvolin.apps.UI.View.CenterLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }
}
