/*
 * Both calls carry no data; which of the two arrives is the whole answer.
 */
package com.daldatix.twant.interfaces;

/**
 * 确认弹窗的回调
 */
public interface OnConfirmCallback {
    void onYes();

    void onNo();
}
