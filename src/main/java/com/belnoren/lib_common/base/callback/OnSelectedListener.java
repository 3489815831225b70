package com.belnoren.lib_common.base.callback;

import com.belnoren.lib_common.constant.PopupType;

/** Told which item (id, extra) the user selected in a popup of that type. */
public interface OnSelectedListener {
    void onSelected(PopupType type, int id, Object extra);
}
