/*
 * Loads the home index for the current region one request at a time and hands the result to every
 * caller who asked while that request was running. getHomeIndex queues each callback in
 * callbackList, and the block flag lets only the first caller send the GET while later callers
 * just wait in the queue. On success the UI callback parses the response, drops some slider items,
 * rebuilds a HomeIndexInfo, stores it in homeIndexInfo and the homeIndex LiveData, and calls each
 * queued callback. A network failure empties the queue without calling anyone.
 */
package com.daldatix.twant.activity

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.lib_net.model.HomeIndexInfo
import com.daldatix.lib_net.model.WebSliderItem
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.util.ApiType
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnoren.lib_common.base.BaseViewModel
import com.belnoren.lib_common.utils.BaseContext
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.BasePopupView

import java.io.IOException

import okhttp3.Call

class MainViewModel(application: Application): BaseViewModel(application) {
    /**
     * True from the moment a request is sent until its UI callback runs; both onFailure and
     * onResponse reset it, so the next getHomeIndex call can send again.
     */
    var block:Boolean = false
    var homeIndexInfo:HomeIndexInfo? = null

    private val homeIndexData by lazy { MutableLiveData<HomeIndexInfo>() }
    /**
     * Callers waiting for the current request, in call order; emptied after a successful delivery
     * or a network failure.
     */
    val callbackList = mutableListOf<(info: HomeIndexInfo) -> Unit>()
    fun getHomeIndex(callback: (info: HomeIndexInfo) -> Unit) {
        callbackList.add(callback)
        SLog.info("加载HomeIndex${callbackList.size}, block ${block}")
        // Example: A calls and sends the request; B calls while it is running, becomes the second
        // entry and returns here; on success A is called first, then B.
        if (block) {
            return
        }
        block = true

        val context = BaseContext.getInstance().context
        var params = EasyJSONObject.generate(
                "region", Util.getAreaString()
        )
        var view: BasePopupView? = null
        var path = "/app/home/index"
        val type = ApiType.Get

        var realPath = path
        // path is a constant with a leading slash, so realPath equals it; the check only matters
        // if path changes.
        if (!path.startsWith("/")) {
            realPath = "/$path"
        }
        SLog.info("path[$realPath] params[%s]", params)

        val uiCallback = object : UICallback() {
            // Queued callbacks are discarded without being called, so callers waiting on this
            // request get no answer.
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(context, e)
                view?.dismiss()
                block = false
                callbackList.clear()
            }

            override fun onResponse(call: Call, responseStr: String?) {
                // Reset before parsing so that every later return or exception still lets the next
                // call start a request; callbacks left in the queue wait for that one.
                block = false
                try {
                    view?.dismiss()
                    SLog.info("responseStr[%s]", responseStr)

                    // If the path qualifies, login data is updated from the raw body before any
                    // error check.
                    if (Util.needSaveLoginResponse(path)) {
                        Util.updateH5LoginData(responseStr)
                    }
                    val jsonObject = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    // On a server error, a null body or null data the method returns with the
                    // callbacks still queued; they are answered by the next request that succeeds.
                    if (ToastUtil.checkError(context, jsonObject)) {
                        LogUtil.uploadAppLog(realPath, "", responseStr, "")
                        return
                    }
                    if (responseStr == null) {
                        return
                    }
                    val gson = Gson()
                    val responseType = object : TypeToken<TwantResponse<HomeIndexInfo>>() {}.type
                    val response = gson.fromJson<TwantResponse<HomeIndexInfo>>(responseStr, responseType)
                    val data = response.data
                    if (data == null) {
                        SLog.info("$type --> 获取数据为空")
                        return
                    }
                    response.msg

                    val appIndexNavigationImage = data.appIndexNavigationImage
                    val appIndexNavigationLinkType = data.appIndexNavigationLinkType
                    val appIndexNavigationLinkValue = data.appIndexNavigationLinkValue
                    val appPopupAdImage = data.appPopupAdImage
                    val appPopupAdLinkType = data.appPopupAdLinkType
                    val appPopupAdLinkValue = data.appPopupAdLinkValue
                    val enableAppIndexNavigation = data.enableAppIndexNavigation
                    val enableAppPopupAd = data.enableAppPopupAd
                    val enableEveryTimeAppPopupAd = data.enableEveryTimeAppPopupAd
                    val goodsCommonCount = data.goodsCommonCount
                    val imSessionCount = data.imSessionCount
                    val memberCount = data.memberCount
                    val storeCount = data.storeCount
                    val wantPostCount = data.wantPostCount
                    val webSliderItem = data.webSliderItem
                    // Drop slider items that link to the "double-eleven" page
                    val items = mutableListOf<WebSliderItem>()
                    // Only entries whose linkType is exactly "url" are checked; an item with a
                    // null linkValue or another link type is kept even if it mentions
                    // double-eleven.
                    webSliderItem.forEach { item ->
                        val contains = item.linkType == "url" && item.linkValue?.contains("double-eleven") == true
                        if (!contains) {
                            items.add(item)
                        }
                    }

                    val resultInfo = HomeIndexInfo(
                        appIndexNavigationImage,
                        appIndexNavigationLinkType,
                        appIndexNavigationLinkValue,
                        appPopupAdImage,
                        appPopupAdLinkType,
                        appPopupAdLinkValue,
                        enableAppIndexNavigation,
                        enableAppPopupAd,
                        enableEveryTimeAppPopupAd,
                        goodsCommonCount,
                        imSessionCount,
                        memberCount,
                        storeCount,
                        wantPostCount,
                        items
                    )
                    // Keeps the last successful, filtered result on the view model.
                    homeIndexInfo = resultInfo
                    // The callback that started the request is also in callbackList, so it is
                    // skipped there after being invoked here.
                    callback.invoke(resultInfo)
                    // The identity check skips every entry that is the same lambda object as
                    // callback, so a lambda queued twice still runs only once.
                    callbackList.forEach {
                        if (it !== callback) {
                            it.invoke(resultInfo)
                        }
                    }
                    callbackList.clear()
                    // Observers of homeIndex receive the same object that the callbacks got.
                    homeIndex.value = resultInfo
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        }
        try {
            // type is fixed to ApiType.Get, so only the getUI branch runs.
            when (type) {
                ApiType.Get -> Api.getUI(realPath, params, uiCallback)
                ApiType.Post -> Api.postUI(realPath, params, uiCallback)
                ApiType.Put -> Api.putJsonUi(realPath, params as? String, uiCallback)
                ApiType.Delete -> Api.deleteUI(realPath, params, uiCallback)
            }
        } catch (e: Exception) {
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }


    /**
     * A read-only reference to the lazily created LiveData; the property cannot be reassigned, but
     * callers can still set its value.
     */
    val homeIndex: MutableLiveData<HomeIndexInfo>
        get() = homeIndexData
}
