/*
 * Checks whether the current user may publish a post and, if so, opens the post editor. addPost
 * does its work inside the block passed to afterLogin. It shows the optional loading popup and
 * sends a GET with empty params to the issue-validate path. On a response without a reported
 * error, it starts AddPostFragment with fromWeb, dataObj and categoryName. The popup is dismissed
 * on each exit: a network failure, any response, or a synchronous throw from the request call.
 */
package com.daldatix.twant.mannager

import android.content.Context
import android.util.Log

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.circlev2.AddPostFragment
import com.daldatix.twant.util.ApiType
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnoren.lib_common.utils.BaseContext
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.BasePopupView

import org.json.JSONObject

import java.io.IOException

import okhttp3.Call

/**
 * 登錄後校驗發帖權限，通過後打開發帖頁面
 */
@JvmOverloads
fun addPost(
    context: Context?,
    fromWeb: Boolean,
    dataObj: EasyJSONObject? = null,
    categoryName: String? = null,
    loadingPopup: BasePopupView? = null,
) {
    afterLogin {
        val params = EasyJSONObject.generate()
        // Toasts fall back to the app-wide context when the caller passes null.
        val uiContext = context ?: BaseContext.instance.context
        val type = ApiType.Get
        val path = "/member/want_post/issue/validate"
        SLog.info("path[$path] params[%s]", params)

        val callback = object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(uiContext, e)
                loadingPopup?.dismiss()
            }

            override fun onResponse(call: Call, responseStr: String?) {
                try {
                    // The popup is dismissed before parsing, so a malformed body, which is caught
                    // below, still closes it.
                    loadingPopup?.dismiss()
                    SLog.info("responseStr[%s]", responseStr)
                    if (Util.needSaveLoginResponse(path)) {
                        Util.updateH5LoginData(responseStr)
                    }
                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    // A reported error is toasted, uploaded to the app log, and stops handling
                    // here, so the editor never opens.
                    if (ToastUtil.checkError(uiContext, responseObj)) {
                        LogUtil.uploadAppLog(path, "", responseStr, "")
                        return
                    }
                    if (responseStr != null) {
                        SLog.info("responseStr[%s]", responseStr)
                        // The editor opens before the body is mapped to TwantResponse, so null
                        // data only logs and does not undo the navigation.
                        Util.startFragment(
                            AddPostFragment.newInstance(
                                fromWeb,
                                dataObj,
                                categoryName
                            )
                        )
                        val response: TwantResponse<JSONObject> = Gson().fromJson(
                            responseStr,
                            object : TypeToken<TwantResponse<JSONObject>>() {}.type
                        )
                        if (response.data == null) {
                            SLog.info("$type --> 获取数据为空")
                        }
                    }
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        }

        loadingPopup?.show()

        try {
            Api.getUI(path, params, callback)
        } catch (e: Exception) {
            // Without this dismiss, a throw from getUI would leave the popup shown with no
            // callback to close it.
            loadingPopup?.dismiss()
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }
}
