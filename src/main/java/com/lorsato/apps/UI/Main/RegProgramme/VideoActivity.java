/*
 * Plays one video whose url, title and intro text come from the intent, with title and intro shown
 * together below the player. The fullscreen button goes through resolveFullBtn, which lets
 * OrientationUtilsMy rotate the screen and then opens the player in window fullscreen. The
 * playback listener turns rotation on once the video is prepared, calls the helper's
 * backToProtVideo when fullscreen ends, and releases the helper after playback completes.
 * onDestroy releases the shared GSYVideoManager players.
 */
package com.lorsato.apps.UI.Main.RegProgramme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorsato.apps.UI.Basic.BasicActivity;
import com.fenvolin.apps.UI.View.SampleCoverVideo;
import com.lorsato.apps.UI.View.SampleListener;
import com.lorsato.apps.utils.OrientationUtilsMy;
import com.fenvolin.apps.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频实现
 */
public class VideoActivity extends BasicActivity {


    private SampleCoverVideo vd_player;
    private TextView tv_jianjie;

    /**
     * Set to null in onAutoComplete, so every use checks for null first.
     */
    private OrientationUtilsMy orientationUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.ivStar2).setOnClickListener(this);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String jianjie = getIntent().getStringExtra("jianjie");

        vd_player = findViewById(R.id.v_progress_three);
        tv_jianjie = findViewById(R.id.tv_ji_3);

        // A missing extra is concatenated as the text null. For example, title "Match" with no
        // intro shows "Matchnull".
        tv_jianjie.setText(title+jianjie);



        vd_player.getLayoutId();
        vd_player.setUp(url, false, null, title);
        vd_player.setThumbPlay(true);
        vd_player.getTitleTextView().setTextSize(16);
        vd_player.getBackButton().setVisibility(View.GONE);

        // Built only after setUp so it wraps the configured player; it stays inactive until
        // onPrepared enables it.
        orientationUtils = new OrientationUtilsMy(this, vd_player);
        vd_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(VideoActivity.this,vd_player);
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
                //开始播放了才能旋转和全屏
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
                // Entering fullscreen always turns the shared manager's mute off.
                GSYVideoManager.instance().setNeedMute(false);


            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (orientationUtils != null) {
                    // After playback ends the helper is disabled, its listener released and the
                    // field cleared. Later fullscreen taps then skip resolveByClick, and onDestroy
                    // does not release the listener a second time.
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }

            }
        });


    }



    /**
     * The helper rotates first, then the player is moved into a fullscreen window over the
     * activity.
     */
    private void resolveFullBtn(final Activity activity, final StandardGSYVideoPlayer standardGSYVideoPlayer) {

        //外部辅助的旋转，帮助全屏
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        standardGSYVideoPlayer.startWindowFullscreen(activity, true, true);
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
        // Only the back control is handled here; the player's own buttons have their own
        // listeners.
        switch (v.getId()) {
            case R.id.ivStar2:
                finish();
                break;
        }
    }
}
