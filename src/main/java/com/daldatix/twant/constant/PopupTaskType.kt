/*
 * Integer codes for popup task kinds; kinds 1 to 3 are valid and zero marks none.
 */
package com.daldatix.twant.constant

object PopupTaskType {
    // 只是弹一个提示框 (用于显示错误信息) 或一个吐丝
    const val POPUP_TASK_TYPE_A = 1

    // 用于播放＂开启微信服务通知＂的小游戏
    const val POPUP_TASK_TYPE_B = 2

    // 推荐好友注册
    const val POPUP_TASK_TYPE_C = 3

    const val POPUP_TASK_TYPE_INVALID = 0
}
