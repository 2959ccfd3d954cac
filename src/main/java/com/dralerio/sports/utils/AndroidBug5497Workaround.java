/*
 * Attaches a global layout listener to the activity's content root. On each layout pass it
 * compares the window's visible bottom with the last one seen, and when it changes it sets the
 * root's height and requests a new layout. assistActivity must run after setContentView, because
 * the root is read only once, at construction.
 */
package com.dralerio.sports.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A full-screen (immersive) window does not shrink for the soft keyboard: this fits the content view to the
 * visible part of the window, so the input at the bottom stays above the keyboard.
 */
public class AndroidBug5497Workaround {

    private final View child;
    /**
     * Starts at 0, so the first layout pass always runs the resize.
     */
    private int usableHeightPrevious;

    /**
     * Keeps no reference to the instance; only the listener it registers holds it.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        // Takes the first child of android.R.id.content. If no content view is set yet, that child
        // is null and registering the listener throws.
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChild);
    }

    private void resizeChild() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        // Only a change in the visible bottom resizes, so the layout that requestLayout triggers
        // does not start another resize.
        if (usableHeight != usableHeightPrevious) {
            // Example: a root 2000 tall with a visible bottom of 1200 hides 800, which is more
            // than 500, so the root becomes 1200 tall. A bottom of 1950 hides only 50 and restores
            // MATCH_PARENT.
            int fullHeight = child.getRootView().getHeight();
            // More than a quarter of the window hidden: the keyboard is up.
            child.getLayoutParams().height = fullHeight - usableHeight > fullHeight / 4
                    ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
