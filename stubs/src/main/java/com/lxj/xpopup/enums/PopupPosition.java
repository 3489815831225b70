/*
 * Stand-in for XPopup's PopupPosition (com.lxj.xpopup.enums), a library that no registry serves:
 * the side a drawer popup opens from (the app asks for Right).
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right
}
