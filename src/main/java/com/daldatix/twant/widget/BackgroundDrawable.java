/*
 * Builds filled rectangular GradientDrawable backgrounds, with either one radius for all corners
 * or a separate radius per corner; each call returns a new drawable.
 */
package com.daldatix.twant.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * 背景设置类
 * @Description 增加背景类定制。
 */
public class BackgroundDrawable {
    public static GradientDrawable create(int color, float radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        gd.setCornerRadius(radius);
        return gd;
    }

    public static GradientDrawable create(int color, float[] radiusArr) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        // If the array is null or has fewer than four entries, no radii are set and the corners
        // stay square. Entries past the fourth are ignored. Each value is written twice because
        // setCornerRadii takes an x and a y radius per corner, so {4, 8, 0, 2} becomes {4, 4, 8,
        // 8, 0, 0, 2, 2}.
        if (radiusArr != null && radiusArr.length >= 4) {
            // 每个角的 x、y 半径相同
            float[] newRadius = new float[8];
            for (int i = 0; i < 4; i++) {
                newRadius[i * 2] = radiusArr[i];
                newRadius[i * 2 + 1] = radiusArr[i];
            }
            gd.setCornerRadii(newRadius);
        }
        return gd;
    }
}
