/*
 * Shows popup tasks one at a time, each described by a JSON object with an integer "popupTaskType"
 * and a "data" string. While currShowingPopupTaskType is 0, addTask shows the task at once.
 * Otherwise it parks the task in popupTaskMap until onPopupDismiss is called. onPopupDismiss then
 * either shows one parked task or sets the field back to 0.
 */
package com.daldatix.twant.task

import android.content.Context

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.twant.activity.MainActivity
import com.daldatix.twant.widget.TestPopup
import com.lxj.xpopup.XPopup

object PopupManager {
    var currShowingPopupTaskType: Int = 0
    var popupTaskMap: HashMap<Int, EasyJSONObject> = hashMapOf()

    fun addTask(popupTask: EasyJSONObject) {
        if (currShowingPopupTaskType == 0) {
            showPopup(popupTask)
        } else {
            // 如果当前有弹窗在显示了,需要等显示完毕后,继续显示下个弹窗
            val popupTaskType = popupTask.optInt("popupTaskType")
            // Tasks are keyed by type, so a queued task replaces any earlier waiting task of the
            // same type.
            popupTaskMap[popupTaskType] = popupTask
        }
    }

    fun onPopupDismiss(popupTaskType: Int) {
        var nextPopupTask: EasyJSONObject? = null
        // HashMap iteration follows no insertion order, so the next task shown is any queued one,
        // not necessarily the oldest; breaking right after the remove stops iteration over the
        // changed map.
        for (entry in popupTaskMap) {
            nextPopupTask = popupTaskMap.remove(entry.key)
            break
        }

        if (nextPopupTask != null) {
            showPopup(nextPopupTask)
        } else {
            // Back to 0 only when nothing is queued, so the next addTask shows its task directly.
            currShowingPopupTaskType = 0
        }
    }

    private fun showPopup(popupTask: EasyJSONObject) {
        val context: Context = MainActivity.getInstance()
        val popupTaskType = popupTask.optInt("popupTaskType")
        // Set before showing, so addTask calls made while this popup is up are queued instead.
        currShowingPopupTaskType = popupTaskType

        // Nonzero types other than 1, 2 or 3 show nothing and move straight on to the next queued
        // task.
        if (popupTaskType == 1) {
            var data = popupTask.optString("data")
            XPopup.Builder(context).moveUpToKeyboard(false)
                .asCustom(TestPopup(context, popupTaskType, data)).show()
        } else if (popupTaskType == 2) {
            var data = popupTask.optString("data")
            XPopup.Builder(context).moveUpToKeyboard(false)
                .asCustom(TestPopup(context, popupTaskType, data)).show()
        } else if (popupTaskType == 3) {
            var data = popupTask.optString("data")
            XPopup.Builder(context).moveUpToKeyboard(false)
                .asCustom(TestPopup(context, popupTaskType, data)).show()
        } else if (popupTaskType != 0) {
            onPopupDismiss(popupTaskType)
        }
    }
}
