/*
 * Plays one video in an embedded player, using the url, title and text from the launching intent,
 * and keeps a rotation helper in step with the player's state. onCreate sets up the player and
 * creates a first OrientationUtilsMy. Each time a video is prepared, that helper is released and
 * replaced by a fresh, enabled one. When playback completes on its own, the helper is released and
 * set to null. The fullscreen button goes through resolveFullBtn, and onDestroy releases all
 * players and whatever helper remains.
 */
package com.syletor.yybapps.UI.Main.RegProgramme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.apps.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syletor.yybapps.UI.Basic.BasicActivity;
import com.fenvolin.apps.UI.View.SampleCoverVideo;
import com.syletor.yybapps.UI.View.SampleListener;
import com.syletor.yybapps.utils.OrientationUtilsMy;

public class VideoActivity extends BasicActivity {
    private SampleCoverVideo vd_player;
    private TextView tv_jianjie;
    /**
     * Becomes null after playback completes, and every use below checks for null first.
     */
    private OrientationUtilsMy orientationUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String jianjie = getIntent().getStringExtra("jianjie");
        vd_player = findViewById(R.id.video_item_player);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        // The two extras are joined with no separator, so "A" and "B" show as "AB".
        tv_jianjie.setText(title+jianjie);
        vd_player.getLayoutId();
        vd_player.setUp(url, false, null, title);
        vd_player.setThumbPlay(true);
        vd_player.getTitleTextView().setTextSize(16);
        vd_player.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtilsMy(this, vd_player);

        //设置全屏按键功能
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
                // The helper from onCreate or from an earlier preparation is disabled and its
                // listener dropped before a new one is made, so only one helper listens at a time.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }
                // 释放旧的监听后重新创建
                orientationUtils = new OrientationUtilsMy(VideoActivity.this, vd_player);
                // The new helper is enabled only once a video is prepared; the one created in
                // onCreate is never enabled here.
                orientationUtils.setEnable(true);
                orientationUtils.setRotateWithSystem(false);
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
                // Fullscreen playback is unmuted through the shared player manager.
                GSYVideoManager.instance().setNeedMute(false);

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Once the helper is gone, a later fullscreen tap skips resolveByClick until
                // another preparation creates a new helper.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }
            }
        });

    }
    private void resolveFullBtn(final Activity activity, final StandardGSYVideoPlayer videoPlayer) {

        // The helper is told about the tap first, and then the player opens its own fullscreen
        // window over this activity.
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
        videoPlayer.startWindowFullscreen(activity, true, true);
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
        if(v.getId() == R.id.iv_back){
            finish();
        }
    }
}
