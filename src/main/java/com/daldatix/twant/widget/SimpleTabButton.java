/*
 * A centered text tab with two looks: a status equal to STATUS_SELECTED paints the text in
 * selectedColor and, unless turned off, a bar along the bottom edge, while any other status paints
 * normalColor. Each setter that changes the look calls updateView or invalidate, so the text color
 * changes at once and the bar follows on the next onDraw.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 簡單的標籤按鈕：選中（STATUS_SELECTED）時文字為選中色並可畫下劃線，未選中（STATUS_NORMAL）時為黑色
 */
public class SimpleTabButton extends AppCompatTextView {
    public static final int STATUS_SELECTED = 1;
    public static final int STATUS_NORMAL = 2;

    private int status = STATUS_NORMAL;
    private int selectedColor = Color.parseColor("#FF1F6FE5");
    private int normalColor = Color.parseColor("#FF222222");
    private boolean drawUnderline = true;
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleTabButton(Context context) {
        this(context, null);
    }

    public SimpleTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // This runs after super has read the attributes, so the state color replaces any text
        // color set in XML.
        updateView();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        updateView();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        updateView();
    }

    public void setDrawUnderline(boolean drawUnderline) {
        this.drawUnderline = drawUnderline;
        // Only a redraw is needed here, because the text color does not depend on this flag.
        invalidate();
    }

    private void updateView() {
        setTextColor(status == STATUS_SELECTED ? selectedColor : normalColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawUnderline && status == STATUS_SELECTED) {
            // The bar is 2dp thick, for example 6px at density 3. It spans the width inside the
            // horizontal padding and is drawn after super, so it lies over the text.
            float height = 2 * getResources().getDisplayMetrics().density;
            underlinePaint.setColor(selectedColor);
            canvas.drawRect(getPaddingLeft(), getHeight() - height, getWidth() - getPaddingRight(), getHeight(), underlinePaint);
        }
    }
}
