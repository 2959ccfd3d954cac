// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, served by no registry): the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * Holds one list. Pulling it down past the header height refreshes, pulling it up at its end or scrolling a
 * RecyclerView to its bottom loads more; the listener ends either with finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private View mContent;
    private RefreshFooter mFooter;
    private OnMultiPurposeListener mListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header height is 60 dp here, while the library's default header height is 100 dp.
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (rv.canScrollVertically(-1) && !rv.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        footer.getView().setVisibility(GONE);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.BOTTOM));
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mListener = listener;
        return this;
    }

    /** Shows the header and calls onRefresh, as a pull down does; false while a refresh or load-more runs. */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        moveSpinner(mHeaderHeight, false);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    /** Shows the footer and calls onLoadMore, as reaching the end does; false while a refresh or load-more runs. */
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        if (mFooter != null) {
            mFooter.getView().setVisibility(VISIBLE);
            moveSpinner(mFooter.getSpinnerStyle() == SpinnerStyle.Translate ? -mHeaderHeight : 0, false);
        }
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
                // The list snaps back at once here, while the library animates it back.
                moveSpinner(0, false);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                if (mFooter != null) {
                    mFooter.getView().setVisibility(GONE);
                }
                moveSpinner(0, false);
            }
        }, delayed);
        return this;
    }

    private void moveSpinner(int offset, boolean dragging) {
        if (mContent == null) {
            return;
        }
        mContent.setTranslationY(offset);
        // Only offsets of zero or more reach the listener; the library reports the footer's moves
        // through onFooterMoving.
        if (offset >= 0 && mListener != null) {
            // The header is always null here, and the maximum drag is twice the header height,
            // while the library passes its header view and allows two and a half times that
            // height.
            mListener.onHeaderMoving(null, dragging, offset / (float) mHeaderHeight, offset, mHeaderHeight, 2 * mHeaderHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mContent != null && !mRefreshing && !mLoading) {
            float dy = e.getY() - mDownY;
            return dy > mTouchSlop && !mContent.canScrollVertically(-1) || dy < -mTouchSlop && !mContent.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mContent == null || mRefreshing || mLoading) {
            return super.onTouchEvent(e);
        }
        int offset = (int) Math.max(-2 * mHeaderHeight, Math.min(2 * mHeaderHeight, (e.getY() - mDownY) / 2));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveSpinner(offset, true);
                break;
            case MotionEvent.ACTION_UP:
                if (offset >= mHeaderHeight) {
                    autoRefresh();
                } else if (offset <= -mHeaderHeight) {
                    autoLoadMore();
                } else {
                    moveSpinner(0, false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moveSpinner(0, false);
                break;
        }
        return true;
    }
}
