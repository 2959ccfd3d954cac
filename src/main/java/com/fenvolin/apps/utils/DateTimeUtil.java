/*
 * Converts between date text and Date objects with SimpleDateFormat in the device's default time
 * zone. A new formatter on every call keeps each call independent.
 */
package com.fenvolin.apps.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions for the screens and lists.
 */
public class DateTimeUtil {

    /** "yyyy-MM-dd" to a Date. */
    public static Date parseStringToDate(String date) throws ParseException {
        // Throws ParseException for text that does not start with a date in this form.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
    }

    /** A Unix time in seconds, as text, to "yyyy-MM-dd HH:mm"; text that is no number comes back as it is. */
    public static String getStrTime(String seconds) {
        try {
            // Multiplies the seconds by 1000 to get the milliseconds Date expects: "60" becomes
            // 60000 ms after the epoch.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
