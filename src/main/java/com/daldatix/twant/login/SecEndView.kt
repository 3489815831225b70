package com.daldatix.twant.login

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.daldatix.lib_net.model.SecKillScheduleItemVo
import com.daldatix.twant.R
import com.daldatix.twant.entity.SecKillZoneItem
import com.daldatix.twant.kotlin.setVisibleOrGone
import com.daldatix.twant.util.Time
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.BackgroundDrawable
import com.belnoren.lib_common.base.Jarbon
import com.belnoren.lib_common.utils.SLog

class SecEndView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    var secKillZoneItemList: List<SecKillZoneItem> = mutableListOf()
    var countDownTimer: CountDownTimer? = null
    var currentIndex = -1
    var llCountContainer: LinearLayout? = null

    var tvCountDownHour: TextView? = null
    var tvCountDownMinute: TextView? = null
    var tvCountDownSecond: TextView? = null

    private var tvCountDownDay: TextView? = null
    var tvCountDownDesc: TextView? = null

    /**
     * Set true when the target time has already passed; while true, the caption shows the ended
     * message and the count container is hidden.
     */
    private var noSecActivity = false

    init {
        // The layout must be inflated into this view before initData(), because initData() looks
        // up the inflated children by id.
        View.inflate(context, R.layout.view_sec_kill, this)
        initData()
    }

    fun initData() {
        llCountContainer = findViewById(R.id.ll_count_sum_container)
        tvCountDownDesc = findViewById(R.id.tv_count_down_desc)
        // One drawable, built from a colour and a 2 dp size converted to pixels, is shared as the
        // background of all three digit boxes.
        val drawableNormal: Drawable = BackgroundDrawable.create(resources.getColor(R.color.red_f5, null),
                Util.dip2px(context, 2f).toFloat())
        tvCountDownHour = findViewById(R.id.tv_count_down_hour)
        tvCountDownDay = findViewById(R.id.tv_count_down_days)
        tvCountDownHour?.background = drawableNormal
        tvCountDownMinute = findViewById(R.id.tv_count_down_minute)
        tvCountDownMinute?.background = drawableNormal
        tvCountDownSecond = findViewById(R.id.tv_count_down_second)
        tvCountDownSecond?.background = drawableNormal
        // Digits read "00" until update() supplies a schedule.
        tvCountDownHour?.text = "00"
        tvCountDownMinute?.text = "00"
        tvCountDownSecond?.text = "00"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks once the view is off screen, so no further text updates reach it.
        countDownTimer?.cancel()
    }

    private fun updateCountDownDesc(scheduleState: Int) {
        // State 0 means the schedule has not started, so the caption counts to the start.
        if (scheduleState == 0) {
            SLog.info("-------->updateCountDownDesc")
            tvCountDownDesc!!.text = "距活動開始"
            if (llCountContainer != null) {
                llCountContainer!!.setVisibleOrGone(true)
            }
            // A null timer means update() took its expired path and returned without starting one,
            // so the caption switches to the ended message and the count is hidden.
            if (countDownTimer == null) {
                noSecActivity = true
                llCountContainer?.setVisibleOrGone(!noSecActivity)
                tvCountDownDesc!!.text = "當前活動已結束，看看別的吧~"
            } else {
                SLog.info("-------->updateCountDownDesc %s", countDownTimer.toString())
            }
        } else {
            // For started schedules, container visibility first follows the flag update() just
            // set.
            llCountContainer?.setVisibleOrGone(!noSecActivity)
            if (noSecActivity) {
                tvCountDownDesc!!.text = "當前活動已結束，看看別的吧~"
            } else {
                tvCountDownDesc!!.text = "距活動結束"
                if (llCountContainer != null) {
                    llCountContainer!!.setVisibleOrGone(true)
                }
                if (countDownTimer == null) {
                    noSecActivity = true
                    llCountContainer?.setVisibleOrGone(!noSecActivity)
                    tvCountDownDesc!!.text = "當前活動已結束，看看別的吧~"
                } else {
                    SLog.info("-------->updateCountDownDesc %s", countDownTimer.toString())
                }
            }
        }
    }

    fun update(item: SecKillScheduleItemVo) {
        // Cancelled before a new one starts so only one timer writes the digits.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        val startMillis = System.currentTimeMillis()
        // A schedule not started yet (state 0) counts down to its start, any other to its end.
        val endMillis = Jarbon.parse(if (item.scheduleState == 0) item.startTime else item.endTime).timestampMillis
        // Example: target 10:00:00, now 09:59:30 gives 30000 ms; zero or less takes the expired
        // path below.
        val currentTimeMillis = endMillis - startMillis
        if (currentTimeMillis <= 0) {
            tvCountDownDay!!.visibility = View.GONE
            tvCountDownHour!!.text = "00"
            tvCountDownMinute!!.text = "00"
            tvCountDownSecond!!.text = "00"
            noSecActivity = true
            updateCountDownDesc(item.scheduleState)
            return
        }
        noSecActivity = false
        // The duration only decides when onFinish fires; each tick recomputes the remaining time
        // from the wall clock and endMillis, ignoring the tick argument.
        countDownTimer = object : CountDownTimer(currentTimeMillis, 500) {
            override fun onTick(l: Long) {
                val currentTimeMillis = System.currentTimeMillis()
                val timeInfo = Time.countDownDiff(currentTimeMillis, endMillis)
                // A null result leaves the previous digits on screen.
                if (timeInfo != null) {
                    // The day count is reduced by one before display, so 1 hides the day label and
                    // 3 shows "2天".
                    timeInfo.day--
                    if (timeInfo.day > 0) {
                        tvCountDownDay!!.visibility = View.VISIBLE
                        tvCountDownDay!!.text = String.format("%d天", timeInfo.day)
                    } else {
                        tvCountDownDay!!.visibility = View.GONE
                    }
                    tvCountDownHour!!.text = String.format("%02d", timeInfo.hour)
                    tvCountDownMinute!!.text = String.format("%02d", timeInfo.minute)
                    tvCountDownSecond!!.text = String.format("%02d", timeInfo.second)
                }
            }

            // Only the digits reset here; the caption stays as last set.
            override fun onFinish() {
                tvCountDownDay!!.visibility = View.GONE
                tvCountDownHour!!.text = "00"
                tvCountDownMinute!!.text = "00"
                tvCountDownSecond!!.text = "00"
            }
        }.start()
        // Runs after the timer is assigned, so the non-null branch keeps the countdown caption.
        updateCountDownDesc(item.scheduleState)
    }
}
