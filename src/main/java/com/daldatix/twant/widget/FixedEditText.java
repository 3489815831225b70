/*
 * EditText that always passes the platform editTextStyle attribute as its default style, including
 * from the one-argument constructor, which passes null attributes.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 下單項中的輸入框
 */
public class FixedEditText extends AppCompatEditText {
    public FixedEditText(Context context) {
        this(context, null);
    }

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
    }
}
