/*
 * Handles the reply to the circle banner request. On failure it shows a network-error toast and
 * closes the loading popup. On success it closes the popup, saves login data when the path calls
 * for it, and checks the server's error envelope. It then parses the body with Gson and posts the
 * banner list into the fragment's view model. loadCallback chooses between this class and
 * CategoryDataCallback by request path, and wraps the path in a Ref that is used for log uploads
 * on errors.
 */
package com.daldatix.twant.circlev2

import android.content.Context
import android.util.Log

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.lib_net.model.CircleV2BannerInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.util.ApiType
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.BasePopupView

import java.io.IOException

import kotlin.jvm.internal.Ref

import okhttp3.Call

class BannerDataCallback(
    private val context: Context,
    private val loading: BasePopupView?,
    private val path: String,
    private val checkError: Boolean,
    private val realPath: Ref.ObjectRef<*>,
    private val apiType: ApiType,
    private val fragment: CircleV2Fragment
) : UICallback() {

    /**
     * The popup is closed here as well, so it does not stay up after a request that failed at the
     * network level.
     */
    override fun onFailure(call: Call, e: IOException) {
        ToastUtil.showNetworkError(context, e)
        loading?.apply {
            dismiss()
        }
    }

    /**
     * The popup is closed before any parsing, so it still closes when the body later turns out to
     * be malformed.
     */
    override fun onResponse(call: Call, responseStr: String?) {
        try {
            loading?.apply {
                dismiss()
            }
            SLog.info("responseStr[%s]", responseStr)

            // This runs before the error check, so error replies on such paths are saved as well.
            if (Util.needSaveLoginResponse(path)) {
                Util.updateH5LoginData(responseStr)
            }

            val json = EasyJSONObject.parse(responseStr) as EasyJSONObject
            // When checkError is false, error bodies get no toast and fall through to Gson
            // parsing. When it is true and an error is found, the raw reply is uploaded under the
            // request path and nothing is posted.
            if (checkError && ToastUtil.checkError(context, json)) {
                LogUtil.uploadAppLog(realPath.element as String, "", responseStr, "")
                return
            }

            responseStr?.apply {
                // The anonymous TypeToken keeps the CircleV2BannerInfo argument at runtime, so
                // Gson builds the typed data object.
                val response: TwantResponse<CircleV2BannerInfo> = Gson().fromJson(
                    this, object : TypeToken<TwantResponse<CircleV2BannerInfo>>() {}.type
                )

                response.apply {
                    // postValue may be called from any thread, and observers receive the list on
                    // the main thread.
                    this.data?.let {
                        // 更新UI数据
                        fragment.viewModel.bannerData.postValue(it.bannerList)
                    } ?: kotlin.run {
                        // When data is null, nothing is posted and bannerData keeps its previous
                        // value.
                        SLog.info("$apiType --> 获取数据为空")
                    }
                }
            }
        } catch (e: Exception) {
            // Parse or cast failures end here and are only logged, leaving the UI unchanged.
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }
}

/** The callback of the circle's banner or category request (by its path), as CircleV2Fragment's loaders make it. */
internal fun loadCallback(context: Context, loading: BasePopupView?, path: String, checkError: Boolean, apiType: ApiType, fragment: CircleV2Fragment): UICallback {
    // Holds the path so that the error branch can upload the log under it.
    val realPath = Ref.ObjectRef<String>().apply { element = path }
    // Only an exact match with the banner path gets BannerDataCallback; every other path is
    // treated as a category request.
    return if (path == "/want_post/banner") BannerDataCallback(context, loading, path, checkError, realPath, apiType, fragment)
    else CategoryDataCallback(context, loading, path, checkError, realPath, apiType, fragment)
}
