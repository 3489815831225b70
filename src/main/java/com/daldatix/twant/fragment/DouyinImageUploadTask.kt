/*
 * Uploads one local file through Api.syncUploadFile and returns the server's raw response string
 * from doWork, or an empty string when that response is empty or no user token is stored.
 */
package com.daldatix.twant.fragment

import com.daldatix.twant.api.Api
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.User
import com.belnoren.lib_common.task.TaskObservable
import com.belnoren.lib_common.task.TaskObserver

import java.io.File

/**
 * 上傳抖音圖片的任務
 */
internal class DouyinImageUploadTask(private val absolutePath: String, private val taskObserver: TaskObserver, observer: TaskObserver?) : TaskObservable(observer) {
    override fun doWork(): Any? {
        val responseStr = Api.syncUploadFile(File(absolutePath))
        if (StringUtil.isEmpty(responseStr)) {
            return ""
        }
        val token = User.getToken()
        if (StringUtil.isEmpty(token)) {
            return ""
        }
        return responseStr
    }
}
