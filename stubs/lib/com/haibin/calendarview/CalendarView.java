// Stand-in for haibin CalendarView (com.haibin.calendarview, served by no registry): the members the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A month of days under a WeekBar. Days given to setSchemeDate are filled with their scheme colour, the selected
 * day is ringed, today is bold. A tap on a day (its view is tagged with the day's yyyyMMdd) selects it; a
 * sideways fling turns the month, or the year while the year layout (twelve months) shows.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub sets no selectable range, so it never calls onCalendarOutOfRange; the library
         * calls it for a tap outside its range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String DIGITS = "〇一二三四五六七八九十";
    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private final TextView[] mDays = new TextView[42];
    private final TextView[] mMonths = new TextView[12];
    private final LinearLayout mMonthView;
    private final LinearLayout mYearView;
    private final GestureDetector mGesture;
    private WeekBar mWeekBar;
    private int mWeekStart = 1;
    private int mYear;
    private int mMonth;
    private int mOffset;
    private int mSelectYear;
    private boolean mWeekMode;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        mCurDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        mWeekBar = new WeekBar(context);
        addView(mWeekBar);
        mMonthView = grid(6, 7, mDays, 44);
        mYearView = grid(4, 3, mMonths, 64);
        mYearView.setVisibility(GONE);
        for (int i = 0; i < 42; i++) {
            final int index = i;
            // A tap on an empty cell does nothing here; the library fills those cells with the
            // neighbouring months' days.
            mDays[i].setOnClickListener(v -> {
                if (v.getTag() != null) {
                    select(create(mYear, mMonth, index - mOffset + 1), true);
                }
            });
        }
        for (int i = 0; i < 12; i++) {
            final int month = i + 1;
            mMonths[i].setText(month + "月");
            mMonths[i].setOnClickListener(v -> {
                showMonthView(true);
                turnTo(mSelectYear, month);
            });
        }
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                int step = vx < 0 ? 1 : -1;
                if (mYearView.getVisibility() == VISIBLE) {
                    mSelectYear += step;
                    if (mYearListener != null) {
                        mYearListener.onYearChange(mSelectYear);
                    }
                } else {
                    // A sideways fling always turns a whole month, even in week mode, where the
                    // library turns a week.
                    turnTo(mYear, mMonth + step);
                }
                return true;
            }
        });
        mSelected = create(mCurYear, mCurMonth, mCurDay);
        mWeekBar.onWeekStartChange(mWeekStart);
        mWeekBar.onDateSelected(mSelected, mWeekStart, false);
        draw(mCurYear, mCurMonth);
    }

    private LinearLayout grid(int rows, int columns, TextView[] cells, int heightDp) {
        LinearLayout grid = new LinearLayout(getContext());
        grid.setOrientation(VERTICAL);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < columns; c++) {
                TextView cell = cells[r * columns + c] = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(0xFF000000);
                row.addView(cell, new LayoutParams(0, dp(heightDp), 1));
            }
            grid.addView(row);
        }
        addView(grid);
        return grid;
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    public void setWeekStarWithSun() {
        mWeekStart = 1;
        mWeekBar.onWeekStartChange(mWeekStart);
        draw(mYear, mMonth);
    }

    /** Replaces the week bar by a new instance of cls, made through its (Context) constructor. */
    public void setWeekBar(Class<?> cls) {
        try {
            WeekBar bar = (WeekBar) cls.getConstructor(Context.class).newInstance(getContext());
            bar.setVisibility(mWeekBar.getVisibility());
            removeView(mWeekBar);
            mWeekBar = bar;
            addView(bar, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        mWeekBar.onWeekStartChange(mWeekStart);
        mWeekBar.onDateSelected(mSelected, mWeekStart, false);
    }

    /** Marks the days of the map, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        draw(mYear, mMonth);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    /** Selects today and shows its month. */
    public void scrollToCurrent() {
        select(create(mCurYear, mCurMonth, mCurDay), false);
    }

    /** Selects the day (month 1-12) and shows its month. */
    public void scrollToCalendar(int year, int month, int day) {
        select(create(year, month, day), false);
    }

    /** Shows the twelve months of year in place of the month; a tap on one shows that month. */
    public void showYearSelectLayout(int year) {
        mSelectYear = year;
        showMonthView(false);
    }

    void setWeekMode(boolean weekMode) {
        mWeekMode = weekMode;
        draw(mYear, mMonth);
    }

    private void showMonthView(boolean month) {
        mWeekBar.setVisibility(month ? VISIBLE : GONE);
        mMonthView.setVisibility(month ? VISIBLE : GONE);
        mYearView.setVisibility(month ? GONE : VISIBLE);
    }

    /** Shows month (may run past 1-12) and selects its first day, or today in today's month. */
    private void turnTo(int year, int month) {
        year += Math.floorDiv(month - 1, 12);
        month = Math.floorMod(month - 1, 12) + 1;
        select(create(year, month, year == mCurYear && month == mCurMonth ? mCurDay : 1), false);
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        draw(calendar.getYear(), calendar.getMonth());
        mWeekBar.onDateSelected(calendar, mWeekStart, isClick);
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private Calendar create(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // android.icu's ChineseCalendar needs API 24. The library computes lunar dates with its
        // own tables.
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        if (lunarDay == 1) {
            calendar.setLunar((lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                    + (lunarMonth == 1 ? "正" : lunarMonth == 11 ? "冬" : lunarMonth == 12 ? "腊" : DIGITS.charAt(lunarMonth)) + "月");
        } else {
            calendar.setLunar(lunarDay <= 10 ? "初" + DIGITS.charAt(lunarDay) : lunarDay == 20 ? "二十" : lunarDay == 30 ? "三十"
                    : (lunarDay < 20 ? "十" : "廿") + DIGITS.charAt(lunarDay % 10));
        }
        return calendar;
    }

    private void draw(int year, int month) {
        if (mYear != 0 && year != mYear && mYearListener != null) {
            mYearListener.onYearChange(year);
        }
        mYear = year;
        mMonth = month;
        java.util.Calendar first = new GregorianCalendar(year, month - 1, 1);
        mOffset = (first.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        boolean selectedHere = mSelected.getYear() == year && mSelected.getMonth() == month;
        for (int i = 0; i < 42; i++) {
            int day = i - mOffset + 1;
            boolean in = day >= 1 && day <= days;
            Calendar key = new Calendar();
            key.setYear(year);
            key.setMonth(month);
            key.setDay(day);
            Calendar scheme = in ? mSchemes.get(key.toString()) : null;
            boolean selected = in && selectedHere && day == mSelected.getDay();
            TextView cell = mDays[i];
            // Cells outside the month stay blank with no tag, unlike the library's default, which
            // shows the days of the previous and next months.
            cell.setTag(in ? key.toString() : null);
            cell.setText(!in ? "" : scheme != null && scheme.getScheme() != null ? day + " " + scheme.getScheme() : String.valueOf(day));
            cell.setTypeface(null, in && year == mCurYear && month == mCurMonth && day == mCurDay ? Typeface.BOLD : Typeface.NORMAL);
            cell.setTextColor(scheme != null ? 0xFFFFFFFF : 0xFF000000);
            GradientDrawable mark = null;
            if (scheme != null || selected) {
                mark = new GradientDrawable();
                mark.setCornerRadius(dp(6));
                mark.setColor(scheme != null ? scheme.getSchemeColor() : 0);
                if (selected) {
                    mark.setStroke(dp(2), 0xFF1E88E5);
                }
            }
            cell.setBackground(mark);
        }
        int selectedRow = selectedHere ? (mOffset + mSelected.getDay() - 1) / 7 : 0;
        for (int r = 0; r < 6; r++) {
            mMonthView.getChildAt(r).setVisibility(r * 7 < mOffset + days && (!mWeekMode || r == selectedRow) ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGesture.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
