/*
 * Picks the best of the locations that the enabled providers last remember. It asks for no new
 * fix, so the result can be old.
 */
package com.fenvolin.apps.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtil {

    /**
     * The device's last known location: the most accurate one the enabled providers hold, null if none holds one.
     */
    @SuppressLint("MissingPermission")
    public static Location getMyLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers; with none, the result is null.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // A smaller accuracy value is a smaller radius, so it wins: 10 m beats 50 m, and a tie
            // keeps the earlier one.
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }
}
