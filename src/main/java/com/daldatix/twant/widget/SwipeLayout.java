/*
 * A ConstraintLayout that watches touches bound for its children and takes over a leftward swipe.
 * A move more than 150 pixels left of the down point and within 30 degrees of horizontal sets the
 * intercept flag and notifies the listener. Down records the start point, and up or cancel clear
 * the flag.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnoren.lib_common.utils.SLog;

public class SwipeLayout extends ConstraintLayout
{
    /**
     * Returned from onInterceptTouchEvent; once true, later events of the gesture go to this
     * layout instead of the child.
     */
    boolean intercepted;
    /**
     * Touch-down coordinates; each move measures its offset from here.
     */
    float actionDownX;
    float actionDownY;

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        intercepted = false;
        actionDownX = 0;
        actionDownY = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - actionDownX;
                float deltaY = y - actionDownY;
                // Skips a zero horizontal offset, which would divide by zero in the slope.
                if (Math.abs(deltaX) > 0.000001) {  // deltaX != 0
                    // 计算角度
                    double angle = Math.atan(Math.abs(deltaY / deltaX));

                    // deltaX是负数，表示向左滑动
                    if (deltaX < -150 && angle < (Math.PI / 6)) {
                        // 向左滑, 并且偏向角度小于30度, 拦截事件
                        intercepted = true;
                        // For example, deltaX -200 and deltaY 50 give atan(0.25) ≈ 0.245 rad,
                        // below π/6 ≈ 0.524, so the swipe is taken.
                        SLog.info("拦截向左滑动, deltaX[%s], deltaY[%s], angle[%s]", deltaX, deltaY, angle);
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeLeft();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                intercepted = false;
                break;
            // A new gesture clears the flag and resets the origin.
            case MotionEvent.ACTION_DOWN:
                intercepted = false;
                actionDownX = x;
                actionDownY = y;
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
        }

        return intercepted;
    }

    public interface OnSwipeListener {
        void onSwipeLeft();
    }


    /**
     * Holds one listener, and each set replaces it; null is allowed because the call is guarded.
     */
    OnSwipeListener onSwipeListener;
    public void setOnSwipeListener(OnSwipeListener onSwipeLeftListener) {
        this.onSwipeListener = onSwipeLeftListener;
    }


}
