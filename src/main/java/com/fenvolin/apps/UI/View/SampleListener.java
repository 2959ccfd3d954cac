/*
 * Implements the player callback interface with empty bodies for prepared, auto-complete and
 * entering or leaving fullscreen. Each callback receives the video url and extra objects and
 * ignores them.
 */
package com.fenvolin.apps.UI.View;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * The player's callbacks, each doing nothing: a screen overrides those it needs.
 */
public class SampleListener implements StandardVideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
