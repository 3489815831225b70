/*
 * A popup reports its chosen item through this callback; ListPopup passes its type, the item's
 * position and the item's data.
 */
package com.belnoren.lib_common.base.callback;

import com.belnoren.lib_common.constant.PopupType;

/**
 * 弹窗选择后的回调
 * @param type 弹窗类型
 * @param id 选中项的id或序号
 * @param extra 附加数据，由弹窗类型决定
 */
public interface OnSelectedListener {
    void onSelected(PopupType type, int id, Object extra);
}
