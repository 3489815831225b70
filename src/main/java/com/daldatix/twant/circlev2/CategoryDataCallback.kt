/*
 * Handles the reply to the circle category request in the same order as the banner callback: close
 * the popup, save login data, check errors, then parse. When data is present it stores the
 * selected category id in the view model and posts the category list. A null data field or any
 * exception is only logged.
 */
package com.daldatix.twant.circlev2

import android.content.Context
import android.util.Log

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.lib_net.model.CategoryListV2Info
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.util.ApiType
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.google.gson.Gson
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.BasePopupView

import java.io.IOException

import kotlin.jvm.internal.Ref

import okhttp3.Call

class CategoryDataCallback(
    private val context: Context,
    private val loading: BasePopupView?,
    private val path: String,
    private val checkError: Boolean,
    private val realPath: Ref.ObjectRef<*>,
    private val apiType: ApiType,
    private val fragment: CircleV2Fragment
) : UICallback() {

    /**
     * Closes the popup after a network failure so that it is not left open.
     */
    override fun onFailure(call: Call, e: IOException) {
        ToastUtil.showNetworkError(context, e)
        loading?.apply {
            dismiss()
        }
    }

    override fun onResponse(call: Call, responseStr: String?) {
        try {
            loading?.apply {
                dismiss()
            }
            SLog.info("responseStr[%s]", responseStr)

            // Runs before the error check, so error replies are saved too.
            if (Util.needSaveLoginResponse(path)) {
                Util.updateH5LoginData(responseStr)
            }

            val json = EasyJSONObject.parse(responseStr) as EasyJSONObject
            // With checkError true and an error found, the raw reply is uploaded under the request
            // path and parsing is skipped. With checkError false, error bodies are still parsed.
            if (checkError && ToastUtil.checkError(context, json)) {
                LogUtil.uploadAppLog(realPath.element as String, "", responseStr, "")
                return
            }

            responseStr?.apply {
                // CategoryDataTypeToken carries the full generic type so that Gson fills
                // CategoryListV2Info.
                val response: TwantResponse<CategoryListV2Info> = Gson().fromJson(this, CategoryDataTypeToken().type)

                response.apply {
                    this.data?.let {
                        // The id is assigned directly, while the list is delivered later by
                        // postValue, so an observer of categoryList already sees the matching id.
                        fragment.viewModel.currCategoryId = it.selectedCategoryId
                        // 更新UI数据
                        fragment.viewModel.categoryList.postValue(it.categoryList)
                    } ?: kotlin.run {
                        SLog.info("$apiType --> 获取数据为空")
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or a failed cast is caught and logged, and the view model is left
            // unchanged.
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }
}
