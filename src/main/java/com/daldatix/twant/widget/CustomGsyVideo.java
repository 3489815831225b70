/*
 * Subclass of StandardGSYVideoPlayer that only forwards the two constructors and overrides
 * nothing, so it behaves as the standard player.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 短視頻列表中每一頁的播放器
 */
public class CustomGsyVideo extends StandardGSYVideoPlayer {
    public CustomGsyVideo(Context context) {
        super(context);
    }

    public CustomGsyVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
