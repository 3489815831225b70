/*
 * Logs each keyboard visibility change reported by QMUIKeyboardHelper, together with a soft input
 * height read from Hawk storage, and changes nothing.
 */
package com.daldatix.twant.fragment

import com.belnoren.lib_common.utils.SLog
import com.orhanobut.hawk.Hawk
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

object H5MainFragmentKeyboardVisibilityListener : QMUIKeyboardHelper.KeyboardVisibilityEventListener {

    override fun onVisibilityChanged(isOpen: Boolean, heightDiff: Int): Boolean {
        // Falls back to 0 when no height is stored.
        val storedSoftInputHeight = Hawk.get("soft_input_height_new", 0)
        SLog.info("onVisibilityChanged(), isOpen[%s], heightDiff[%d], storedSoftInputHeight[%d]",
                isOpen, heightDiff, storedSoftInputHeight)

        return false
    }
}
