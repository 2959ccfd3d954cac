// Stand-in for haibin CalendarView (com.haibin.calendarview, served by no registry): the members the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/** Holds a CalendarView above its content; a fling up shrinks the month to the selected week, a fling down expands it. */
public class CalendarLayout extends LinearLayout {
    private boolean mExpand = true;
    private final GestureDetector mGesture;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A vertical fling switches the mode at once, with no drag or animation, where the
                // library's layout follows the finger.
                return Math.abs(vy) > Math.abs(vx) && (vy < 0 ? shrink() : expand());
            }
        });
    }

    public boolean isExpand() {
        return mExpand;
    }

    public boolean expand() {
        return show(true);
    }

    public boolean shrink() {
        return show(false);
    }

    private boolean show(boolean expand) {
        if (mExpand == expand) {
            return false;
        }
        mExpand = expand;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                ((CalendarView) getChildAt(i)).setWeekMode(!expand);
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGesture.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
