/*
 * Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core), a library that no registry serves:
 * a popup whose layout (getImplLayoutId) opens just below the builder's atView, moved by offsetX
 * and offsetY; below a view in the right half of the window it lines up with the view's right
 * edge, else with its left edge. Without atView it sits in the middle. See BasePopupView.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * This stub always opens the popup below the view, even near the bottom of the window, unlike
 * XPopup, which opens it above the view when there is no room below.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    void placeContent(FrameLayout.LayoutParams params) {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            params.gravity = Gravity.CENTER;
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int windowWidth = XPopupUtils.getWindowWidth(getContext());
        params.topMargin = Math.max(0, location[1] + anchor.getHeight() + popupInfo.offsetY);
        if (location[0] + anchor.getWidth() / 2 > windowWidth / 2) {
            params.gravity = Gravity.TOP | Gravity.END;
            params.rightMargin = Math.max(0, windowWidth - location[0] - anchor.getWidth() - popupInfo.offsetX);
        } else {
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = Math.max(0, location[0] + popupInfo.offsetX);
        }
    }
}
