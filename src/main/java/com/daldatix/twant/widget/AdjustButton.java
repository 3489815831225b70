/*
 * Adds nothing to NewAdjustButton: both constructors pass their arguments straight on, and XML
 * inflation calls the two-argument one.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 數量加減按鈕（如核銷、下單的數量），即NewAdjustButton
 */
public class AdjustButton extends NewAdjustButton {
    public AdjustButton(Context context) {
        super(context);
    }

    public AdjustButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
