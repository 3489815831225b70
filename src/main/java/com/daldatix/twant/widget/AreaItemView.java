/*
 * A centered single-line text view that stands for one chosen level in the area popup's header.
 * Its status sets the text color, while depth and areaId are set by AreaPopup, which reads depth
 * back when the view is clicked.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 地區（分類）選擇彈窗頂部的一級已選項，記着它的級別（depth，從1起）和ID；點擊可回到這一級重新選擇
 */
public class AreaItemView extends AppCompatTextView {
    public static final int STATUS_SELECTED = 1;

    private int status;
    private int depth;
    private int areaId;

    public AreaItemView(Context context) {
        this(context, null);
    }

    public AreaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // 6dp of padding on every side, such as 18px at density 3; the int cast drops any
        // fraction.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Starts unselected, so the unselected color applies from creation on.
        setStatus(0);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // Any status other than STATUS_SELECTED gets the dark color.
        setTextColor(Color.parseColor(status == STATUS_SELECTED ? "#FF1F6FE5" : "#FF222222"));
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
