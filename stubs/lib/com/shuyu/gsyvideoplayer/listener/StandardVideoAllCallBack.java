// Stand-in for GSYVideoPlayer 2.x (com.shuyu.gsyvideoplayer, served by no registry; no video renderer runs here): the members the app calls.
package com.shuyu.gsyvideoplayer.listener;

/** Player events; objects are the title and the player. */
public interface StandardVideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
