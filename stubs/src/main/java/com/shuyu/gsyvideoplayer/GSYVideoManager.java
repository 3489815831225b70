/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), which no registry serves.
 * Video playback is not rebuilt: the stand-in players play nothing, so there is nothing to pause or
 * release.
 */
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    public static void onPause() {
    }

    public static void releaseAllVideos() {
    }
}
