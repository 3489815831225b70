/*
 * A LinearLayout that always lays out its children vertically. Both constructors reach the
 * two-argument one, which sets VERTICAL after super and so overrides any orientation given in XML.
 */
package com.daldatix.twant.widget.lmz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LmzNestedScrollView中的縱向內容：頂部輪播、分類標籤和帖子列表
 */
public class LmzNestedVerticalLinearLayout extends LinearLayout {
    public LmzNestedVerticalLinearLayout(Context context) {
        this(context, null);
    }

    public LmzNestedVerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
