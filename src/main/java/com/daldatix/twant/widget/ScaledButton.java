/*
 * Image view that shrinks to 90% while pressed and returns to full size on release or cancel. The
 * event then goes on to the normal click handling.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下時縮小的圖標按鈕
 */
public class ScaledButton extends AppCompatImageView {
    private static final float PRESSED_SCALE = 0.9f;

    public ScaledButton(Context context) {
        this(context, null);
    }

    public ScaledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes the base handling take the down event, so the up or cancel that
        // resets the scale is also delivered.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            setScaleX(PRESSED_SCALE);
            setScaleY(PRESSED_SCALE);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setScaleX(1f);
            setScaleY(1f);
        }
        return super.onTouchEvent(event);
    }
}
