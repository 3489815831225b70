/*
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core), a library that no registry serves:
 * the options XPopup.Builder sets on a popup, with the defaults a popup has without a builder.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean moveUpToKeyboard = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public PopupPosition popupPosition = PopupPosition.Left;
    public View atView;
    public int offsetX;
    public int offsetY;
}
