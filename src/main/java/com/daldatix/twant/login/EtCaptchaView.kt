/*
 * Builds in code a vertical layout: a row holding a number-only code field and a CaptchaButton,
 * with a hidden error line below it. isRight accepts a trimmed input of 4 to 6 digits, and
 * showError either hides the line or shows and shakes it. CaptchaButton asks its listener on each
 * click and, only on a true answer, disables itself and counts down in whole seconds before it can
 * send again.
 */
package com.daldatix.twant.login

import android.content.Context
import android.os.CountDownTimer
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.daldatix.twant.R
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.startShake

/**
 * 短信驗證碼的輸入：驗證碼輸入框和「獲取驗證碼」按鈕（發送後倒數，倒數完才能再發）
 */
class EtCaptchaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val etCaptcha = EditText(context)
    private val btnCaptcha = CaptchaButton(context)
    private val tvError = TextView(context)

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        etCaptcha.hint = "驗證碼"
        etCaptcha.inputType = InputType.TYPE_CLASS_NUMBER
        // Any focus change, gained or lost, hides the error line.
        etCaptcha.setOnFocusChangeListener { _, _ -> tvError.visibility = View.GONE }
        row.addView(etCaptcha, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(btnCaptcha, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        tvError.text = "請輸入短信驗證碼"
        tvError.setTextColor(resources.getColor(R.color.tw_red, null))
        tvError.visibility = View.GONE
        addView(tvError)
    }

    fun getBtnCaptchaView(): CaptchaButton? = btnCaptcha

    /**
     * Empty or all-space input gives null, so isRight is false for it.
     */
    fun getCaptcha(): String? = etCaptcha.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    /** 驗證碼是 4 到 6 位數字 */
    fun isRight(): Boolean = getCaptcha()?.matches(Regex("\\d{4,6}")) == true

    fun showError() {
        if (isRight()) {
            tvError.visibility = View.GONE
        } else {
            tvError.visibility = View.VISIBLE
            tvError.startShake()
        }
    }

    /**
     * 「獲取驗證碼」：點擊時調用 mListener，它答 true（已發送）時倒數 countTime 秒
     */
    class CaptchaButton(context: Context) : TextView(context) {
        /**
         * Read when a countdown starts, so a change applies from the next send on.
         */
        var countTime = 60
        private var mListener: (() -> Boolean)? = null
        private var timer: CountDownTimer? = null

        init {
            text = "獲取驗證碼"
            setPadding(8.dp, 8.dp, 8.dp, 8.dp)
            setTextColor(resources.getColor(R.color.tw_blue, null))
            setOnClickListener {
                // A running timer blocks the listener, so clicks during a countdown send nothing;
                // a missing listener counts as no.
                if (timer == null && mListener?.invoke() == true) {
                    startCountDown()
                }
            }
        }

        fun setMListener(listener: (() -> Boolean)?) {
            mListener = listener
        }

        private fun startCountDown() {
            isEnabled = false
            timer = object : CountDownTimer(countTime * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds up to whole seconds: 59,001 ms left shows 60s, and 58,999 ms shows
                    // 59s.
                    text = "${(millisUntilFinished + 999) / 1000}s"
                }

                override fun onFinish() {
                    // Clearing the timer is what lets the next click reach the listener.
                    timer = null
                    isEnabled = true
                    text = "獲取驗證碼"
                }
            }.start()
        }
    }
}
