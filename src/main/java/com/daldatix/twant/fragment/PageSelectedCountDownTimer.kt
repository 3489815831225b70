/*
 * Drives the promotion countdown text of a DouyinGroupFragment: each tick recomputes the remaining
 * time from the wall clock against the promotion end, and onFinish shows the campaign-ended text.
 */
package com.daldatix.twant.fragment

import android.os.CountDownTimer

import com.daldatix.twant.util.Time
import com.belnoren.lib_common.base.Jarbon

class PageSelectedCountDownTimer internal constructor(
        private val fragment: DouyinGroupFragment, private val promotionEndTimeJarbon: Jarbon, capturedSystemTimeMillis: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    private val capturedSystemTimeMillis: Long

    /**
     * millisUntilFinished is ignored, and the text follows promotionEndTimeJarbon instead.
     * Example: 1 day 2 h 3 min 4 s left gives 剩1天2時3分4秒, and the day part is dropped when there
     * are 0 days. A null result leaves the text unchanged.
     */
    override fun onTick(millisUntilFinished: Long) {
        val currentTimeMillis = System.currentTimeMillis()
        val timestampMillisSecondPhase = promotionEndTimeJarbon.timestampMillis
        val timeInfo = Time.countDownDiff(currentTimeMillis, timestampMillisSecondPhase)
        if (timeInfo != null) {
            var timeText: String = "剩"
            if (timeInfo.day > 0) {
                timeText += timeInfo.day.toString() + "天"
            }
            timeText += String.format("%d時%d分%d秒", timeInfo.hour, timeInfo.minute, timeInfo.second)
            fragment.tvCountDown.text = timeText
        }
    }

    override fun onFinish() {
        fragment.tvCountDown.text = "活動已結束"
    }

    init {
        this.capturedSystemTimeMillis = capturedSystemTimeMillis
    }
}
