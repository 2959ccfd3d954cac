// Stand-in for GSYVideoPlayer 2.x (com.shuyu.gsyvideoplayer, served by no registry; no video renderer runs here): the members the app calls.
package com.shuyu.gsyvideoplayer;

/** The one manager shared by all players; holds whether they play muted. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** Stops and releases the shared media player; no media player runs here, so there is nothing to free. */
    public static void releaseAllVideos() {
    }
}
