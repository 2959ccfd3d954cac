/*
 * Sets the activity's requested orientation for a video screen from two sources: an
 * OrientationEventListener that follows the device's tilt, and resolveByClick for the full-screen
 * button. Both go through setScreen, which also records whether the screen is now landscape.
 * resolveByClick and backToProtVideo read that state. The constructor enables the listener, and
 * releaseListener disables it when the screen goes away.
 */
package com.fenvolin.apps.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.fenvolin.apps.UI.View.SampleCoverVideo;

/**
 * Turns the screen for a video player: with the device while enabled, and on a click of the full-screen button.
 */
public class OrientationUtilsMy {

    private final Activity activity;
    private final OrientationEventListener listener;
    /**
     * true by default, so the tilt is ignored while the system's auto-rotate setting is off.
     */
    private boolean rotateWithSystem = true;
    private boolean landscape;

    public OrientationUtilsMy(final Activity activity, SampleCoverVideo video) {
        this.activity = activity;
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Reads the system setting on every sensor event, so a change applies at once.
                boolean autoRotate = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                if (rotation == ORIENTATION_UNKNOWN || (rotateWithSystem && !autoRotate)) {
                    return;
                }
                // Rotation is in degrees. Within 60 of upright is portrait, 240 to 299 is
                // landscape, and 61 to 120 is reverse landscape. 121 to 239, upside down, leaves
                // the orientation as it is.
                if (rotation >= 300 || rotation <= 60) {
                    setScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotation >= 240) {
                    setScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation <= 120) {
                    setScreen(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        listener.enable();
    }

    private void setScreen(int orientation) {
        // Counts any orientation but portrait as landscape, reverse landscape included.
        landscape = orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(orientation);
    }

    public void setEnable(boolean enable) {
        if (enable) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    public void releaseListener() {
        listener.disable();
    }

    /** true: follows the device only while the system's auto-rotate is on. */
    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    /** The full-screen button: landscape from portrait, portrait from landscape. */
    public void resolveByClick() {
        // Only toggles: from reverse landscape it goes to portrait. While the tilt listener is
        // enabled, its next event can change the orientation again.
        setScreen(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void backToProtVideo() {
        // Acts only in landscape, so a call in portrait requests nothing.
        if (landscape) {
            setScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
