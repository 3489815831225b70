/*
 * ImageView with one untyped customData slot that callers set and read. The view itself never
 * reads it, so any object, including null, can be stored, and the reader must cast it back.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可攜帶自定義數據的ImageView（如圖片在列表中的序號）
 */
public class DataImageView extends AppCompatImageView {
    private Object customData;

    public DataImageView(Context context) {
        this(context, null);
    }

    public DataImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Object getCustomData() {
        return customData;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }
}
