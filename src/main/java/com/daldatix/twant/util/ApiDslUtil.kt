/*
 * Sends a network request through Api and passes the answer to the caller's lambdas, using three
 * entry points that differ only in where the Context comes from: a View, a BaseFragment, or an
 * explicit argument. Each one logs the call, adds a leading "/" to the path, builds a UICallback,
 * shows the loading popup and dispatches by ApiType. The callback closes the popup, may store H5
 * login data, parses the body and runs the optional server error check. It then converts the body
 * with Gson into TwantResponse<T> and hands its data and msg to succss. The reified T is carried
 * into getTwantData, so Gson sees the caller's concrete type.
 */
package com.daldatix.twant.util

import android.content.Context
import android.util.Log
import android.view.View
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.BasePopupView
import okhttp3.Call
import java.io.IOException

/**
 *网络请求工具封装
 * */
inline fun <reified T> View.requestData(
    path: String = "",
    params: Any? = null,
    loading: BasePopupView? = null,
    type: ApiType = ApiType.Get,
    checkError: Boolean = true,
    noinline onFailure: (IOException) -> Unit = {},
    noinline handleResponseStr: (String) -> Unit = {},
    noinline error: (EasyJSONObject) -> Unit = {},
    noinline finally: () -> Unit = {},
    noinline succss: (T, String) -> Unit = { _, _ -> },
) {


    // The context is captured here so the callback can use it later for the network-error toast
    // and for ToastUtil.checkError.
    val context = this.context
    SLog.info("path[$path] params[%s]", params)
    // Paths are normalized to start with a slash, so "user/info" and "/user/info" both become
    // "/user/info"; the login check below still receives the unnormalized path.
    val realPath =
        if (path.startsWith("/")) path else "/${path}"
    val uiCallback = object : UICallback() {
        // On a network failure the code shows a toast, closes the popup, then runs onFailure and
        // finally in that order; none of the response lambdas run.
        override fun onFailure(call: Call, e: IOException) {
            ToastUtil.showNetworkError(context, e)
            loading?.dismiss()
            onFailure(e)
            `finally`()
        }

        override fun onResponse(call: Call, responseStr: String?) {
            try {
                loading?.dismiss()
                SLog.info("responseStr[%s]", responseStr)
                // 保存h5登录信息
                if (Util.needSaveLoginResponse(path)) {
                    // This runs before the error check, so the login data is updated even for a
                    // body that the server marks as an error.
                    Util.updateH5LoginData(responseStr)
                }

                // A body that does not parse as a JSON object throws here; the catch below logs
                // it, and only finally runs.
                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject

                //错误检查
                if (checkError) {
                    // When the server reports an error, the raw body is uploaded to the app log
                    // and the method returns, so handleResponseStr and succss never run for that
                    // response; the error callback receives the parsed body instead.
                    if (ToastUtil.checkError(
                            context,
                            responseObj
                        )
                    ) {
                        LogUtil.uploadAppLog(realPath, "", responseStr, "")
                        error(responseObj)
                        // Returning inside the try still runs the finally block, so the error path
                        // also ends with one call to finally.
                        return
                    }
                }
                // A null body ends here with no callback but finally; handleResponseStr always sees the raw
                // text before it is converted to T.
                responseStr?.let { responseStr ->
                    handleResponseStr(responseStr)

                    val twantResponse = getTwantData<T>(responseStr)

                    val data = twantResponse.data
                    if (data != null) {
                        // A missing msg is passed as an empty string, so succss always gets a
                        // non-null message.
                        succss(data, twantResponse.msg ?: "")
                    } else {
                        // When data is null, succss is skipped and only this log line is written.
                        SLog.info("$type --> 获取数据为空")
                    }

                }
            } catch (e: Exception) {
                // Any exception from parsing, from Gson, or from the caller's own
                // handleResponseStr, error or succss lambdas is logged and swallowed here, so it
                // never reaches the network layer.
                SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
            } finally {
                `finally`()
            }
        }
    }

    // The popup is shown before dispatch and closed by whichever callback answers, or by the catch
    // below if dispatch throws.
    loading?.show()
    try {
        // Params are cast with as?, so a value of the wrong type becomes null instead of failing:
        // Get, Post and Delete expect an EasyJSONObject, while Put expects a JSON String, so
        // passing an EasyJSONObject to Put sends null.
        when (type) {
            ApiType.Get -> {
                Api.getUI(realPath, params as? EasyJSONObject?, uiCallback)
            }
            ApiType.Post -> {
                Api.postUI(realPath, params as? EasyJSONObject?, uiCallback)
            }
            ApiType.Put -> {
                Api.putJsonUi(realPath, params as? String?, uiCallback)
            }
            ApiType.Delete -> {
                Api.deleteUI(realPath, params as? EasyJSONObject?, uiCallback)
            }
        }
    } catch (e: Exception) {
        // Without this dismiss the popup shown above would stay open, because no callback will
        // close it.
        loading?.dismiss()
        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        // No answer comes when the dispatch itself threw; else finally runs once the response or
        // the failure has been handled.
        `finally`()
    }

}



//在BaseFragment 简化使用，减少代码
inline fun <reified T> BaseFragment.requestData(
        path: String = "",
        params: Any? = null,
        loading: BasePopupView? = null,
        type: ApiType = ApiType.Get,
        checkError:Boolean=true,
        noinline onFailure:(IOException)->Unit = {},
        noinline handleResponseStr: (String) -> Unit = {},
        noinline error:(EasyJSONObject)->Unit = {},
        noinline finally: () -> Unit = {},
        noinline succss:(T,String)->Unit = {_ ,_->},
) {


    // requireContext throws when the fragment is not attached; it runs before the popup is shown
    // or any callback is built, so that exception reaches the caller directly.
    val context = requireContext()
    SLog.info("path[$path] params[%s]", params)
    val realPath =
        if (path.startsWith("/")) path else "/${path}"
    // The callback behaves exactly as in the View version: a failure runs onFailure and then
    // finally, and every response path inside the try ends in the finally block.
    val uiCallback = object : UICallback() {
        override fun onFailure(call: Call, e: IOException) {
            ToastUtil.showNetworkError(context, e)
            loading?.dismiss()
            onFailure(e)
            `finally`()
        }

        override fun onResponse(call: Call, responseStr: String?) {
            try {
                loading?.dismiss()
                SLog.info("responseStr[%s]", responseStr)
                // 保存h5登录信息
                if (Util.needSaveLoginResponse(path)) {
                    Util.updateH5LoginData(responseStr)
                }

                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject

                //错误检查
                if (checkError) {
                    // On a server-reported error the body is uploaded to the app log and error
                    // receives the parsed object; the return skips handleResponseStr and succss,
                    // while the finally block still runs.
                    if (ToastUtil.checkError(
                            context,
                            responseObj
                        )
                    ) {
                        LogUtil.uploadAppLog(realPath, "", responseStr, "")
                        error(responseObj)
                        return
                    }
                }
                responseStr?.let { responseStr ->
                    handleResponseStr(responseStr)

                    val twantResponse = getTwantData<T>(responseStr)

                    val data = twantResponse.data
                    if (data != null) {
                        succss(data, twantResponse.msg ?: "")
                    } else {
                        SLog.info("$type --> 获取数据为空")
                    }

                }
            } catch (e: Exception) {
                SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
            } finally {
                `finally`()
            }
        }
    }

    loading?.show()
    try {
        // Same dispatch as in the View version; params of the wrong type are sent as null.
        when (type) {
            ApiType.Get -> {
                Api.getUI(realPath, params as? EasyJSONObject?, uiCallback)
            }
            ApiType.Post -> {
                Api.postUI(realPath, params as? EasyJSONObject?, uiCallback)
            }
            ApiType.Put -> {
                Api.putJsonUi(realPath, params as? String?, uiCallback)
            }
            ApiType.Delete -> {
                Api.deleteUI(realPath, params as? EasyJSONObject?, uiCallback)
            }
        }
    } catch (e: Exception) {
        loading?.dismiss()
        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        `finally`()
    }

}


/**
 * Same flow as the two extension versions, but the caller passes the Context, which is used only
 * for the network-error toast and ToastUtil.checkError, so this can be called where no View or
 * fragment is at hand.
 */
inline fun <reified T> api(
        context:Context,
        path: String = "",
        params: Any? = null,
        loading: BasePopupView? = null,
        type: ApiType = ApiType.Get,
        checkError:Boolean=true,
        noinline onFailure:(IOException)->Unit = {},
        noinline handleResponseStr: (String) -> Unit = {},
        noinline error:(EasyJSONObject)->Unit = {},
        noinline finally: () -> Unit = {},
        noinline succss:(T,String)->Unit = {_ ,_->},
) {


    SLog.info("path[$path] params[%s]", params)
    val realPath =
            if (path.startsWith("/")) path else "/${path}"
    val uiCallback = object : UICallback() {
        override fun onFailure(call: Call, e: IOException) {
            ToastUtil.showNetworkError(context, e)
            loading?.dismiss()
            onFailure(e)
            `finally`()
        }

        override fun onResponse(call: Call, responseStr: String?) {
            try {
                loading?.dismiss()
                SLog.info("responseStr[%s]", responseStr)
                // 保存h5登录信息
                if (Util.needSaveLoginResponse(path)) {
                    // As in the other two versions, login data is stored before any error check,
                    // based only on the unnormalized path.
                    Util.updateH5LoginData(responseStr)
                }

                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject

                //错误检查
                if (checkError) {
                    if (ToastUtil.checkError(
                                    context,
                                    responseObj
                            )
                    ) {
                        LogUtil.uploadAppLog(realPath, "", responseStr, "")
                        error(responseObj)
                        return
                    }
                }
                responseStr?.let { responseStr ->
                    handleResponseStr(responseStr)

                    val twantResponse = getTwantData<T>(responseStr)

                    val data = twantResponse.data
                    if (data != null) {
                        succss(data, twantResponse.msg ?: "")
                    } else {
                        SLog.info("$type --> 获取数据为空")
                    }

                }
            } catch (e: Exception) {
                SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
            } finally {
                `finally`()
            }
        }
    }

    loading?.show()
    try {
        when (type) {
            ApiType.Get -> {
                Api.getUI(realPath, params as? EasyJSONObject?, uiCallback)
            }
            ApiType.Post -> {
                Api.postUI(realPath, params as? EasyJSONObject?, uiCallback)
            }
            ApiType.Put -> {
                Api.putJsonUi(realPath, params as? String?, uiCallback)
            }
            ApiType.Delete -> {
                Api.deleteUI(realPath, params as? EasyJSONObject?, uiCallback)
            }
        }
    } catch (e: Exception) {
        // If dispatch throws, the popup is closed and finally runs here, and none of the other
        // lambdas are called.
        loading?.dismiss()
        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        `finally`()
    }

}


/**
 * 获取泛型对象
 * */
inline fun <reified T> genericType() = object : TypeToken<T>() {}.type


/**
 * The anonymous TypeToken subclass records TwantResponse<T> with the caller's concrete T, which
 * works only because the function is inline and T is reified; for T = List<String>, Gson builds
 * TwantResponse<List<String>>.
 */
inline fun <reified T> getTwantData(json: String): TwantResponse<T> {
    val type = object : TypeToken<TwantResponse<T>>() {}.type
    // A new Gson instance is created on each call; malformed JSON makes fromJson throw, and the
    // catch in onResponse logs it.
    return Gson().fromJson<TwantResponse<T>>(json, type)
}
