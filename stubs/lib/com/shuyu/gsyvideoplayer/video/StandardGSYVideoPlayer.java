// Stand-in for GSYVideoPlayer 2.x (com.shuyu.gsyvideoplayer, served by no registry; no video renderer runs here): the members the app calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvolin.apps.R;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

/**
 * A player view without a renderer: it keeps the url and title of setUp and shows the title; the start button (or
 * a tap on the view with setThumbPlay) starts and pauses, the first start counting as prepared. The fullscreen
 * window is a copy of the player over the activity's content, left with its back or fullscreen button.
 * getLayoutId's layout must hold the ids start, back, title and fullscreen.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private ImageView mStart;
    private ImageView mBack;
    private ImageView mFullscreen;
    private TextView mTitleView;
    private String mUrl;
    private String mTitle;
    private String mPlayTag;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mThumbPlay;
    private boolean mRotateViewAuto;
    private boolean mShowFullAnimation;
    private boolean mNeedLockFull;
    private StandardGSYVideoPlayer mSmall;
    private StandardVideoAllCallBack mCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, getLayoutId(), this);
        setBackgroundColor(0xFF000000);
        mStart = findViewById(R.id.start);
        mBack = findViewById(R.id.back);
        mFullscreen = findViewById(R.id.fullscreen);
        mTitleView = findViewById(R.id.title);
        mStart.setOnClickListener(v -> clickStart());
        setOnClickListener(v -> {
            if (mThumbPlay && !mPlaying) {
                clickStart();
            }
        });
    }

    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    /**
     * cacheWithPlay and cachePath are ignored here, while the library can cache the video as it
     * plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mTitle = title;
        mTitleView.setText(title);
        return true;
    }

    private void showPlaying(boolean playing) {
        mPlaying = playing;
        mStart.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void clickStart() {
        showPlaying(!mPlaying);
        // onPrepared fires at once on the first start here, because nothing loads; the library
        // calls it once the media is prepared.
        if (mPlaying && !mPrepared) {
            mPrepared = true;
            if (mCallBack != null) {
                mCallBack.onPrepared(mUrl, mTitle, this);
            }
        }
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public TextView getTitleTextView() {
        return mTitleView;
    }

    public ImageView getBackButton() {
        return mBack;
    }

    public ImageView getFullscreenButton() {
        return mFullscreen;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isInPlayingState() {
        return mPlaying;
    }

    /**
     * This flag and the lock and animation flags below are only stored here; the library uses them
     * to turn the screen with the device, lock the fullscreen view and animate entering it.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public boolean isNeedLockFull() {
        return mNeedLockFull;
    }

    /**
     * No playback ever ends here, so onAutoComplete is never called, unlike the library, which
     * calls it when a video plays to its end.
     */
    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    /** True for the fullscreen copy made by startWindowFullscreen. */
    public boolean isIfCurrentIsFullscreen() {
        return mSmall != null;
    }

    /** Lays a copy of this player (same class, url, title, state and callback) over the activity's content. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        StandardGSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, AttributeSet.class).newInstance(context, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setUp(mUrl, false, null, mTitle);
        full.mPrepared = mPrepared;
        full.showPlaying(mPlaying);
        full.mCallBack = mCallBack;
        full.mSmall = this;
        full.mBack.setVisibility(VISIBLE);
        full.mBack.setOnClickListener(v -> full.quitFullscreen(actionBar, statusBar));
        full.mFullscreen.setOnClickListener(v -> full.quitFullscreen(actionBar, statusBar));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().hide();
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full, new ViewGroup.LayoutParams(-1, -1));
        if (mCallBack != null) {
            mCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    private void quitFullscreen(boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) getContext();
        ((ViewGroup) getParent()).removeView(this);
        if (statusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        mSmall.mPrepared = mPrepared;
        mSmall.showPlaying(mPlaying);
        if (mCallBack != null) {
            mCallBack.onQuitFullscreen(mUrl, mTitle, mSmall);
        }
    }
}
