/*
 * Plays a single video whose URL, title and description arrive as intent extras, using the shared
 * GSY player manager. onCreate configures the player and wires the fullscreen button to
 * resolveFullBtn, which asks the orientation helper to rotate before opening the fullscreen
 * window. The orientation helper is shared state: the prepare and completion callbacks release its
 * listener and set the field to null, so later null checks skip it. onDestroy releases all players
 * held by the manager and any listener still attached.
 */
package com.dralerio.sports.UI.Main.RegProgramme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralerio.sports.UI.Basic.BasicActivity;
import com.fenvolin.apps.UI.View.SampleCoverVideo;
import com.dralerio.sports.UI.View.SampleListener;
import com.dralerio.sports.utils.OrientationUtilsMy;
import com.fenvolin.apps.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoActivity extends BasicActivity {

    private TextView tv_jianjie;
    private SampleCoverVideo vd_player;
    private OrientationUtilsMy orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video);
        this.setBarHeight();
        this.setBlackTextStatusBar(false);
        this.findViewById(R.id.ivStar2).setOnClickListener(this);
        String videoUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String jianjie = getIntent().getStringExtra("jianjie");
        vd_player = findViewById(R.id.v_progress_three);
        tv_jianjie = findViewById(R.id.tv_ji_3);
        // The two extras are joined with no separator; a missing one appears as the text null.
        tv_jianjie.setText(title+jianjie);
        vd_player.getLayoutId();
        // Arguments are the URL, no caching while playing, no cache path, and the title shown on
        // the player.
        vd_player.setUp(videoUrl, false, null, title);
        vd_player.setThumbPlay(true);
        vd_player.getTitleTextView().setTextSize(16);
        // The player's own back button is hidden; ivStar2 handles leaving the screen.
        vd_player.getBackButton().setVisibility(View.GONE);
        // Built around the player so it can follow device rotation until a callback releases it.
        orientationUtils = new OrientationUtilsMy(this, vd_player);
        vd_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(VideoActivity.this, vd_player);
            }
        });
        vd_player.setRotateViewAuto(true);
        vd_player.setPlayTag(title);
        vd_player.setShowFullAnimation(false);
        vd_player.setNeedLockFull(true);
        vd_player.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Once the video is prepared, the rotation listener is released and the field is
                // cleared, so resolveFullBtn later skips resolveByClick and onDestroy skips
                // releaseListener.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                    orientationUtils.setRotateWithSystem(false);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // Unmutes the manager's shared player when going fullscreen.
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Completion releases the listener the same way; the null check covers the case
                // where onPrepared already did so.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }
            }
        });
    }

    private void resolveFullBtn(final Activity context, final StandardGSYVideoPlayer videoPlayer) {
        // While the helper is still alive, resolveByClick handles orientation first; in either
        // case the player then opens its fullscreen window, with true passed for both the action
        // bar and status bar flags.
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
        videoPlayer.startWindowFullscreen(context, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player and the rotation listener would outlive the screen.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivStar2:
                finish();
                break;
        }
    }
}
