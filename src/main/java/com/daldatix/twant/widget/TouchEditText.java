/*
 * An AppCompatEditText whose two-argument constructor passes the platform editTextStyle, so it is
 * styled like a plain EditText whether it is built from code or from XML.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 搜索等處的輸入框
 */
public class TouchEditText extends AppCompatEditText {
    public TouchEditText(Context context) {
        this(context, null);
    }

    public TouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
    }
}
