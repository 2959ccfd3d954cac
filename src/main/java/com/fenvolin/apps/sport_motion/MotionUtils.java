/*
 * Turns a session's stored text into display values: a seconds count into a clock string, and
 * point text into LatLng objects.
 */
package com.fenvolin.apps.sport_motion;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A session's time and points as SportMotionRecord keeps them.
 */
public class MotionUtils {

    /** Seconds as "HH:mm:ss". */
    public static String formatseconds(long seconds) {
        // Hours are not capped at 24: 90061 seconds gives "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** "lat,lng" */
    public static LatLng parseLatLngLocation(String point) {
        // Nothing is trimmed or checked: a point without a comma, or with a non-numeric part,
        // throws.
        String[] latLng = point.split(",");
        return new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
    }

    /** "lat,lng;lat,lng;..." */
    public static List<LatLng> parseLatLngLocations(String points) {
        List<LatLng> list = new ArrayList<>();
        // split drops a trailing ";", but an empty string yields one empty point, which then fails
        // in parseLatLngLocation.
        for (String point : points.split(";")) {
            list.add(parseLatLngLocation(point));
        }
        return list;
    }
}
