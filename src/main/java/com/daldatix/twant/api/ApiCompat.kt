/*
 * Sends a synchronous HTTP call through Api, chosen by the numeric method code, and parses the
 * body with Gson into a TwantResponse of the type the subclass returns from getType. The response
 * code picks the Result: -1 gives Error with an IOException, 400 or 401 give DataError, 200 gives
 * Success or, without data, Msg, and any other code gives Msg.
 */
package com.daldatix.twant.api

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.google.gson.Gson
import com.belnoren.lib_common.constant.Result
import com.belnoren.lib_common.utils.SLog

import java.io.File
import java.io.IOException
import java.lang.reflect.Type

/*
 * 兼容层
 * */
abstract class ApiCompat<T> {
    // type在子类中初始化
    abstract fun getType(): Type

    // method: 1 = GET, 2 = POST, 3 = PUT, 4 = DELETE
    // isUserApi: the member's token goes with every Api request; showErrTip: a failed answer's message is shown
    fun httpRequest(method: Int, urlPath: String, params: EasyJSONObject? = null, file: File? = null, useJSONString: Boolean = false, isUserApi: Boolean = false, showErrTip: Boolean = false): Result<T> {
        var responseStr: String? = null
        responseStr = when (method) {
            1 -> Api.syncGet(urlPath, params)
            2 -> {
                // A file turns the POST into an upload under the form field "file", so params and
                // useJSONString are not used.
                if(file == null) {
                    if (useJSONString) {
                        Api.syncPostJson(urlPath, params.toString())
                    } else {
                        Api.syncPost(urlPath, params)
                    }
                } else {
                    Api.universalSyncUploadFile(urlPath, "file", file)
                }
            }
            3 -> Api.syncPut(urlPath, params)
            4 -> Api.syncDelete(urlPath, params)
            else -> ""
        }
        SLog.info("responseStr[%s]", responseStr)
        // For URL paths Util selects, the raw body goes on to the H5 login data before parsing.
        if (Util.needSaveLoginResponse(urlPath)) {
            Util.updateH5LoginData(responseStr)
        }
        val gson = Gson()
        var response: TwantResponse<T> = gson.fromJson(responseStr, getType())
        // The toast fires for every non-200 code, including -1, 400 and 401.
        if (showErrTip && response.code != 200) ToastUtil.error(null, response.msg)
        if (response.code == -1) {
            return Result.Error(IOException(response.msg))
        }
        if (response.code == 400 || response.code == 401) {
            // data!! throws if a 400 or 401 answer has null data.
            return Result.DataError(response.data!!)
        } else if (response.code == 200) {
            response.data?.let {
                return Result.Success(it)
            }
            return Result.Msg(response.msg)
        } else {
            SLog.info("網絡庫其他錯誤消息")
            return Result.Msg(response.msg)
        }
    }
}
