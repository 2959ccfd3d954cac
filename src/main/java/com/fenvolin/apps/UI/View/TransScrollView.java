/*
 * Drives a TransActionBar's opacity from the scroll offset, and zooms a header view while the page
 * is pulled down at its top. onScrollChanged maps the offset onto 0–255, sets it on the bar and
 * reports it to the listener. setTransView runs it once at once, so the bar matches the current
 * offset. dispatchTouchEvent scales the header during a downward drag at offset 0 and animates it
 * back on release.
 */
package com.fenvolin.apps.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that fills its TransActionBar as the page scrolls past the header (0 at the top, 255 once the header
 * is under the bar), and enlarges the header while the page is pulled down at its top.
 */
public class TransScrollView extends ScrollView {

    public interface TranslucentChangedListener {
        void onTranslucentChanged(int translucent);
    }

    private TranslucentChangedListener listener;
    private TransActionBar transView;
    private View zoomView;
    private float downY;

    public TransScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        this.listener = listener;
    }

    public void setTransView(TransActionBar transView) {
        this.transView = transView;
        onScrollChanged(0, getScrollY(), 0, getScrollY());
    }

    public void setPullZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (transView == null) {
            return;
        }
        // range is the scroll distance over which the bar fills. With a 600 px header and a 150 px
        // bar it is 450, so t = 225 gives 225 * 255 / 450 = 127. With no header, or one no taller
        // than the bar, the clamp to 1 avoids dividing by zero, and any offset of 1 px or more
        // gives 255.
        int range = Math.max(1, (zoomView == null ? 0 : zoomView.getHeight()) - transView.getHeight());
        int translucent = Math.min(255, t * 255 / range);
        transView.setTranslucent(translucent);
        if (listener != null) {
            listener.onTranslucentChanged(translucent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // downY is the reference point for the pull that the move branch measures.
                downY = ev.getY();
            } else if (action == MotionEvent.ACTION_MOVE && getScrollY() == 0 && ev.getY() > downY) {
                // Zooms by half the pull distance relative to the header height: pulling 200 px on
                // a 400 px header gives 1 + 200 / 2 / 400 = 1.25.
                float scale = 1 + (ev.getY() - downY) / 2 / Math.max(1, zoomView.getHeight());
                // With the pivot at the top edge, the header grows downward and its top stays in
                // place.
                zoomView.setPivotY(0);
                zoomView.setScaleX(scale);
                zoomView.setScaleY(scale);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Eases back to normal size on release or cancel, whether or not a zoom took
                // place.
                zoomView.animate().scaleX(1).scaleY(1);
            }
        }
        // The event is never consumed here, so the ScrollView still scrolls and its children still
        // get their touches.
        return super.dispatchTouchEvent(ev);
    }
}
