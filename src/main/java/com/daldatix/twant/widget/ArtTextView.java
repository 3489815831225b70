/*
 * Draws a TextView's text with an outline. Before the normal drawing, each laid-out line is
 * stroked with a copy of the text paint, so the filled glyphs land on top and only the outer rim
 * of the stroke shows.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 藝術字：文字帶白色描邊
 */
public class ArtTextView extends AppCompatTextView {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArtTextView(Context context) {
        this(context, null);
    }

    public ArtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline goes under the text, line by line where the text itself is laid out.
        Layout layout = getLayout();
        if (layout != null) {
            // The text paint is copied first so font, size and skew match the fill exactly. The
            // stroke style, width and color are reapplied on every draw because set() overwrites
            // them.
            strokePaint.set(getPaint());
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            strokePaint.setColor(Color.WHITE);
            CharSequence text = layout.getText();
            for (int i = 0; i < layout.getLineCount(); i++) {
                // Uses the same origin TextView uses for its own text, so the outline sits exactly
                // under the glyphs: compound padding plus the line's left edge, and extended top
                // padding plus the baseline.
                canvas.drawText(text, layout.getLineStart(i), layout.getLineEnd(i),
                        getCompoundPaddingLeft() + layout.getLineLeft(i),
                        getExtendedPaddingTop() + layout.getLineBaseline(i), strokePaint);
            }
        }
        super.onDraw(canvas);
    }
}
