// Stand-in for haibin CalendarView (com.haibin.calendarview, served by no registry): the members the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of weekday names above the month. A subclass (built by CalendarView.setWeekBar through its (Context)
 * constructor) adds its own views and may override the two hooks.
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        if (getClass() == WeekBar.class) {
            for (int i = 0; i < 7; i++) {
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                addView(name, new LayoutParams(0, (int) (32 * getResources().getDisplayMetrics().density), 1));
            }
        }
    }

    /** Names the TextView children in order from weekStart (1 Sunday, 2 Monday, 7 Saturday). */
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setText(String.valueOf("日一二三四五六".charAt((i + weekStart - 1) % 7)));
            }
        }
    }

    /** Called when a day is selected; isClick tells a tap from a move by code. */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }
}
