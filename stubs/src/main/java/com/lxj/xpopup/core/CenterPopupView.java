/*
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core), a library that no registry serves:
 * a popup whose layout (getImplLayoutId) sits in the middle of the window. See BasePopupView.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }
}
