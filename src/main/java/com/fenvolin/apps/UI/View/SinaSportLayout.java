/*
 * Builds its own four children in code, in the order left button, left bar, right bar, right
 * button. It sizes the two bars by layout weight from two running totals. Increments add to a
 * total and redraw the split; the buttons' text starts at 0.
 */
package com.fenvolin.apps.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.apps.R;

/**
 * Two-sided support (PK) bar: a button at each end shows its side's count, the bar between them is split by the counts.
 * A tap on a button hands that button to the listener.
 */
public class SinaSportLayout extends LinearLayout {

    public interface OnSinaSportListener {
        void onLeftClick(TextView tvLeft);

        void onRightClick(TextView tvRight);
    }

    private final TextView tvLeft;
    private final View barLeft;
    private final View barRight;
    private final TextView tvRight;
    private int leftValue;
    private int rightValue;

    public SinaSportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        tvLeft = side(R.color.colorAccent);
        barLeft = bar(R.color.colorAccent);
        barRight = bar(R.color.colorPrimary);
        tvRight = side(R.color.colorPrimary);
        showBar();
    }

    private TextView side(int color) {
        TextView tv = new TextView(getContext());
        tv.setText("0");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackgroundColor(getResources().getColor(color));
        // Converts 12 dp to pixels: on a density-2 screen the padding is 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private View bar(int color) {
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(color));
        // Zero width plus a weight means the two bars share the space the buttons leave, in
        // proportion to their weights. The height is 8 dp.
        addView(view, new LayoutParams(0, (int) (8 * getResources().getDisplayMetrics().density)));
        return view;
    }

    /** Both sides even while no one has voted. */
    private void showBar() {
        // For example, totals 30 and 10 give weights 30:10, so the left bar takes three quarters
        // of the gap.
        boolean none = leftValue + rightValue == 0;
        ((LayoutParams) barLeft.getLayoutParams()).weight = none ? 1 : leftValue;
        ((LayoutParams) barRight.getLayoutParams()).weight = none ? 1 : rightValue;
        // The weights were changed in place on the existing LayoutParams, so a new layout pass is
        // needed for them to take effect.
        requestLayout();
    }

    public void setOnSinaSportListener(final OnSinaSportListener listener) {
        // The listener must not be null, or a tap throws. Each callback receives the tapped button
        // itself.
        tvLeft.setOnClickListener(v -> listener.onLeftClick(tvLeft));
        tvRight.setOnClickListener(v -> listener.onRightClick(tvRight));
    }

    public void incrementLeftProgressValue(int value) {
        // Adds to the running total rather than replacing it, then redraws the split.
        leftValue += value;
        showBar();
    }

    public void incrementRightProgressValue(int value) {
        rightValue += value;
        showBar();
    }

    public int getLeftProgressValue() {
        return leftValue;
    }

    public int getRightProgressValue() {
        return rightValue;
    }
}
