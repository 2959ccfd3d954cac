// Stand-in for Banner 1.x (com.youth.banner, served by no registry): the members the app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the images given to setImages, each shown by the ImageLoader, turning every delay ms while
 * auto-play is on; a tap on page i calls OnBannerClick(i). Page views carry their position as tag.
 * Style 1 shows dots, 2 shows "n/count"; gravity 5 left, 6 centre, 7 right (Banner's BannerConfig values).
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private List<?> mImages = new ArrayList<>();
    private int mStyle = 1;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;

    /**
     * Auto-play keeps running here while the banner is touched; the library stops it on a press
     * and starts it again on release.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                // From the last page this scrolls back through every page to the first, while the
                // library's looping pager moves straight on to the first page.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mIndicator.setGravity((gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    /** Shows the images given to setImages from the first, and starts auto-play. */
    public Banner start() {
        removeCallbacks(mNext);
        mIndicator.removeAllViews();
        // Styles other than 1 and 2 get no indicator here, while the library also shows the titles
        // set by setBannerTitles for styles 3, 4 and 5.
        for (int i = 0; i < (mStyle == 1 ? mImages.size() : mStyle == 2 ? 1 : 0); i++) {
            View v = mStyle == 1 ? new View(getContext()) : new TextView(getContext());
            LinearLayout.LayoutParams lp = mStyle == 1 ? new LinearLayout.LayoutParams(dp(8), dp(8)) : new LinearLayout.LayoutParams(-2, -2);
            lp.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(v, lp);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = mImageLoader.createImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setTag(position);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(view);
                mImageLoader.displayImage(getContext(), mImages.get(position), view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator(0);
        if (mAutoPlay) {
            postDelayed(mNext, mDelayTime);
        }
        return this;
    }

    private void showIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            View v = mIndicator.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setText((position + 1) + "/" + mImages.size());
                ((TextView) v).setTextColor(0xFFFFFFFF);
                v.setBackgroundColor(0x80000000);
            } else {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(i == position ? 0xFFFFFFFF : 0x80808080);
                v.setBackground(dot);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
