// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, served by no registry): the members the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A footer of three balls in a row, shown while more is loading. */
public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public BallPulseFooter(Context context) {
        super(context);
        mPaint.setColor(0xFF888888);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The balls are drawn still here, while the library's footer pulses them during loading.
        float r = getHeight() / 10f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(getWidth() / 2f + i * 3 * r, getHeight() / 2f, r, mPaint);
        }
    }
}
