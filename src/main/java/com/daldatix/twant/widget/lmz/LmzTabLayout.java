/*
 * ConstraintLayout subclass with no behaviour of its own. Its constructors chain down, passing a
 * null attribute set and a zero default style attribute.
 */
package com.daldatix.twant.widget.lmz;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LmzTabLayout extends ConstraintLayout {
    public LmzTabLayout(Context context) {
        this(context, null);
    }

    public LmzTabLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Every constructor ends here, so setup added here runs both for instances built in code and
     * for those inflated from XML.
     */
    public LmzTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
