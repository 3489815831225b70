package com.daldatix.twant.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 彈幕第一次動畫完成
 */
class DanmakuAnimation1EndListener internal constructor(private val fragment: DouyinGroupFragment) : AnimatorListenerAdapter() {
    /**
     * Together with DanmakuAnimation2EndListener this forms a loop: each animation's end schedules
     * the other after 1000 ms, and the loop stops once danmakuCount drops to 0 or the page changes.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (fragment.danmakuCount > 0) {
            fragment.llDanmakuItem.postDelayed(fragment.danmakuStep2, 1000L)
        }
    }

}
