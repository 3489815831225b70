/*
 * List-row view holder with one extra public CountDownTimer field, where the code that binds a row
 * can keep the row's timer and reach it again when the row is reused.
 */
package com.daldatix.twant.widget;

import android.os.CountDownTimer;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 帶倒計時器的列表項ViewHolder，行被複用時先取消上一個倒計時
 */
public class CountDownTimerViewHolder extends BaseViewHolder {
    public CountDownTimer countDownTimer;

    public CountDownTimerViewHolder(View view) {
        super(view);
    }
}
