/*
 * Subclasses the library's standard video player unchanged. With only the (Context, AttributeSet)
 * constructor, it can be inflated from XML but not built from code.
 */
package com.fenvolin.apps.UI.View;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video screens' player, laid out in activity_video.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
