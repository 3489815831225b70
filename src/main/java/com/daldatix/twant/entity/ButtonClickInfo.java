/*
 * Tracks whether a button may be clicked and re-enables it once a timeout has passed since the
 * last click.
 */
package com.daldatix.twant.entity;

/**
 * 保存按钮的点击信息（例如是否可以点击）
 */
public class ButtonClickInfo {
    public static final long CAN_CLICK_TIMEOUT = 5 * 1000L; // 5秒

    // 是否可以点击
    public boolean canClick = true;
    public long lastClickTime;

    /**
     * When canClick is false, returns true and resets the flag once at least 5000 ms have passed
     * since lastClickTime; for example, a click at 1000 ms blocks until 6000 ms, and a
     * lastClickTime of 0 passes at once.
     */
    public boolean getCanClick() {
        if (canClick) {
            return true;
        } else {
            if (System.currentTimeMillis() - lastClickTime >= CAN_CLICK_TIMEOUT) {
                canClick = true;
                return true;
            }
            return false;
        }
    }
}
