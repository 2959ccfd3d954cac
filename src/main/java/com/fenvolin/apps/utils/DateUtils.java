/*
 * Builds the day key stored as SportMotionRecord.dateTag. Month 3 and day 7 pad to "03" and "07",
 * so the same day always gives the same text for RealmHelper's datetag match.
 */
package com.fenvolin.apps.utils;

import java.util.Locale;

public class DateUtils {

    /** "yyyy-MM-dd", month from 1. */
    public static String formatStringDateShort(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
