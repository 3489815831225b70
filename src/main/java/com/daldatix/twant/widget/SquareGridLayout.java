/*
 * Lays out its visible children as equal square cells, three per row in child order, with a fixed
 * 8dp gap. onMeasure sizes every cell from the given width and adds up the rows for its height.
 * onLayout repeats the same cell math on its own width, so both passes must agree on which
 * children are GONE.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 正方形格子的網格佈局：每行COLUMN_COUNT格，每格寬高相等，按添加順序排列
 */
public class SquareGridLayout extends ViewGroup {
    private static final int COLUMN_COUNT = 3;
    private final int spacing;

    public SquareGridLayout(Context context) {
        this(context, null);
    }

    public SquareGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    private int cellSize(int width) {
        // For example, width 1080 at density 3 (a gap of 24) with no padding gives (1080 - 48) / 3
        // = 344. Integer division drops any remainder.
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMN_COUNT - 1)) / COLUMN_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(0, cellSize(width));
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no cell and no index.
            if (child.getVisibility() != GONE) {
                child.measure(cellSpec, cellSpec);
                count++;
            }
        }
        // This rounds up, so 7 children give 3 rows. Three rows of 344 plus two gaps of 24 make a
        // height of 1080.
        int rows = (count + COLUMN_COUNT - 1) / COLUMN_COUNT;
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * spacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Positions come from the number of visible children placed so far; for example, index
            // 4 is column 1, row 1, at (368, 368) plus padding.
            int left = getPaddingLeft() + (index % COLUMN_COUNT) * (cell + spacing);
            int top = getPaddingTop() + (index / COLUMN_COUNT) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
            index++;
        }
    }
}
