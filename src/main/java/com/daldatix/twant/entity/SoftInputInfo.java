/*
 * Works out the soft keyboard height from window heights reported over time. The first height is
 * stored, and the first later height that differs from it by at least dip2px(150) fixes
 * softInputHeight as their difference. Once both heights are set, further calls change nothing.
 */
package com.daldatix.twant.entity;

import com.daldatix.twant.util.Util;

/**
 * 软键盘信息
 */
public class SoftInputInfo {
    public static final int INVALID_HEIGHT = -1;

    int height1 = INVALID_HEIGHT;
    int height2 = INVALID_HEIGHT;

    int softInputHeight = INVALID_HEIGHT;

    public int getSoftInputHeight() {
        return softInputHeight;
    }

    /**
     * 设置小窗尺寸
     * @param height
     */
    public void setHeight(int height) {
        // For example, height1 is 2000 and then 1200 is reported. If 800 is at least dip2px(150),
        // height2 becomes 1200 and softInputHeight becomes 800.
        if (Math.abs(height1 - height) < Util.dip2px(150)) {
            // 两次高度相差太小，说明仅仅在调整大小
            return;
        }

        if (height1 == height) {
            // 都等于height1，则说明不必重新设置
            return;
        }

        if (height2 == height) {
            // 都等于height2，则说明不必重新设置
            return;
        }

        if (height1 == INVALID_HEIGHT) {
            this.height1 = height;
            return;
        }

        if (height2 == INVALID_HEIGHT) {
            this.height2 = height;
            softInputHeight = Math.abs(height1 - height);
        }
    }
}
