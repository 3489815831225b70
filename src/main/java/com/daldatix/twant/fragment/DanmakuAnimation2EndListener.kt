package com.daldatix.twant.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 彈幕第2次動畫完成
 */
class DanmakuAnimation2EndListener internal constructor(private val fragment: DouyinGroupFragment) : AnimatorListenerAdapter() {
    /**
     * Ends the second pass by posting doDanmakuAnimation1 after 1000 ms, so the two passes
     * alternate until danmakuCount is no longer positive or the page changes.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (fragment.danmakuCount > 0) {
            fragment.llDanmakuItem.postDelayed(fragment.danmakuStep1, 1000L)
        }
    }

}
