/*
 * Builds a white week header of seven equally wide cells, each a centred grey label, for the
 * calendar view.
 */
package com.syletor.apps.UI.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;

/**
 * The sport calendar's weekday names (named by WeekBar from the week's start), small and grey on white.
 */
public class CustomWeekBar extends WeekBar {

    public CustomWeekBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            // The size 12 is in sp, which is the unit TextView.setTextSize uses by default.
            name.setTextSize(12);
            name.setTextColor(Color.GRAY);
            // A width of 0 with weight 1 splits the bar into seven equal cells; the height is 28
            // dp in pixels, truncated, so 56 px at density 2.0.
            addView(name, new LayoutParams(0, (int) (28 * getResources().getDisplayMetrics().density), 1));
        }
    }
}
