/*
 * Builds a title bar: a centred white title and two 24dp icons, left and right, that stay hidden
 * until setData gives them an image. setTranslucent sets the background's opacity, and
 * TransScrollView calls it on every scroll. Call setNeedTranslucent before that. Its mutate()
 * gives this bar its own drawable state, so the alpha set later does not reach other views that
 * load the same drawable.
 */
package com.fenvolin.apps.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.apps.R;

/**
 * A title bar over a scrolling page: clear while the page's header shows, filled as the page scrolls (TransScrollView).
 */
public class TransActionBar extends FrameLayout {

    public final TextView tvTitle;
    private final ImageView ivLeft, ivRight;

    public TransActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout that sets no background gets the primary colour. This guarantees the background
        // that setNeedTranslucent and setTranslucent read.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        tvTitle = new TextView(context);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setTextSize(18);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The title is added first, so the icons added after it are drawn above it where they
        // overlap.
        ivLeft = icon(Gravity.START | Gravity.CENTER_VERTICAL);
        ivRight = icon(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private ImageView icon(int gravity) {
        ImageView icon = new ImageView(getContext());
        icon.setVisibility(GONE);
        // Converts 24dp to pixels: on a density-3 screen, 24 * 3 = 72 px square.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size, gravity));
        return icon;
    }

    /** The title, and a left and a right icon (0: none) with what a click on each does. */
    public void setData(String title, int leftIcon, OnClickListener left, int rightIcon, OnClickListener right) {
        tvTitle.setText(title);
        setIcon(ivLeft, leftIcon, left);
        setIcon(ivRight, rightIcon, right);
    }

    private void setIcon(ImageView icon, int res, OnClickListener listener) {
        // Each call sets both the image and the listener again, so passing 0 hides an icon left
        // from an earlier call. The listener is set even on a hidden icon.
        icon.setVisibility(res == 0 ? GONE : VISIBLE);
        if (res != 0) {
            icon.setImageResource(res);
        }
        icon.setOnClickListener(listener);
    }

    /** Makes the background clear, to be filled by setTranslucent. */
    public void setNeedTranslucent() {
        getBackground().mutate();
        setTranslucent(0);
    }

    /** Background opacity, 0 (clear) to 255. */
    public void setTranslucent(int alpha) {
        getBackground().setAlpha(alpha);
    }
}
