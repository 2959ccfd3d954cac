/*
 * Places the parent OrientationUtilsMy in this package; the constructor hands the activity and the
 * SampleCoverVideo to the parent unchanged.
 */
package com.syletor.yybapps.utils;

import android.app.Activity;

import com.fenvolin.apps.UI.View.SampleCoverVideo;

public class OrientationUtilsMy extends com.fenvolin.apps.utils.OrientationUtilsMy {

    public OrientationUtilsMy(Activity activity, SampleCoverVideo video) {
        super(activity, video);
    }
}
