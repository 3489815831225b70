/*
 * Sets a rounded, shadowed background on a view by passing its seven arguments, unchanged and in
 * the same order, to the ShadowDrawable library. It keeps no state.
 */
package com.daldatix.twant.widget;

import android.view.View;

import com.sxu.shadowdrawable.ShadowDrawable;

/**
 * 店鋪名稱欄的帶陰影圓角背景
 */
public class StoreNameShadowDrawable {
    /**
     * 給view設置shapeColor的圓角背景（圓角shapeRadius像素），陰影為shadowColor，模糊shadowRadius像素，偏移(offsetX, offsetY)
     */
    public static void setShadowDrawable(View view, int shapeColor, int shapeRadius, int shadowColor,
                                         int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable.setShadowDrawable(view, shapeColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
    }
}
