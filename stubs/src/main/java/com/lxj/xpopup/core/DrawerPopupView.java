/*
 * Stand-in for XPopup's DrawerPopupView (com.lxj.xpopup.core), a library that no registry serves:
 * a popup whose layout (getImplLayoutId) fills the window's height at the side the builder's
 * popupPosition names (the app's post filter drawer opens at the right). See BasePopupView.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * This stub has no swipe to close, unlike XPopup's drawer.
 */
public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    void placeContent(FrameLayout.LayoutParams params) {
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
    }
}
