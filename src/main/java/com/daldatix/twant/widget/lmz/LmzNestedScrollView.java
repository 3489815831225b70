/*
 * A NestedScrollView subclass that adds no behaviour of its own. Both constructors end in the
 * two-argument super constructor, so it can be created from code and from XML layouts alike.
 */
package com.daldatix.twant.widget.lmz;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 圈子頁的縱向滾動容器，內含LmzNestedVerticalLinearLayout
 */
public class LmzNestedScrollView extends NestedScrollView {
    public LmzNestedScrollView(Context context) {
        this(context, null);
    }

    public LmzNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
