/*
 * Fills its bounds in one fixed color with a four-sided shape: a full top edge, a bottom edge
 * shorter by the view's height, and a right edge at 45 degrees.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 斜角色塊：左邊為矩形，右邊一條斜邊，用作價格標籤的底色
 */
public class SlantedWidget extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SlantedWidget(Context context) {
        this(context, null);
    }

    public SlantedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFE8303F"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        // The bottom-right corner sits h to the left of the top-right corner. For example, w 100
        // and h 30 give corners (0,0), (100,0), (70,30) and (0,30).
        path.lineTo(w - h, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
