/*
 * Sends the login page's three requests and hands their results to the screen through LiveData,
 * using postValue so an answer may arrive on any thread. The two POST requests share post: a
 * network failure shows an error toast, checkError handles an error answer, and only an accepted
 * raw body reaches the caller's block.
 */
package com.daldatix.twant.login.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.snailpad.easyjson.EasyJSONObject
import com.belnoren.lib_common.base.BaseViewModel
import com.belnoren.lib_common.task.TaskObserver
import com.daldatix.lib_net.model.MobileZone
import com.daldatix.lib_net.model.login.LoginInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import okhttp3.Call

/**
 * The login page's model: the areas a mobile number may belong to, the SMS code sent to a number, and the login
 * with number and code, on the endpoints QuickOrderPopup's login uses. A mobile is "areaCode,number"; a refused
 * request shows the server's message.
 */
class LoginViewModel(application: Application) : BaseViewModel(application) {
    val mobileZoneList by lazy { MutableLiveData<List<MobileZone>>() }
    /** The minutes a code just sent stays valid. */
    val smsCodeSent by lazy { MutableLiveData<Int>() }
    val successLoginInfo by lazy { MutableLiveData<LoginInfo>() }

    fun getMobileAreaZoneList() {
        Api.getMobileZoneList(object : TaskObserver() {
            override fun onMessage() {
                // Only a message that is a List reaches the screen; the cast cannot check the
                // element type.
                @Suppress("UNCHECKED_CAST")
                (message as? List<MobileZone>)?.let { mobileZoneList.postValue(it) }
            }
        })
    }

    fun sendSmsCode(mobile: String) = post("/v2/smscode/send", EasyJSONObject.generate("mobile", mobile)) {
        // optInt reads the nested datas.authCodeValidTime by its dotted path.
        smsCodeSent.postValue(EasyJSONObject.parse<EasyJSONObject>(it).optInt("datas.authCodeValidTime"))
    }

    fun mobileLogin(mobile: String, smsAuthCode: String) =
        post("/v2/mobile/login", EasyJSONObject.generate("mobile", mobile, "smsAuthCode", smsAuthCode, "clientType", "android")) {
            // The H5 side's login data is updated from the raw body before LoginInfo is parsed and
            // posted.
            Util.updateH5LoginData(it)
            // The anonymous TypeToken keeps the generic LoginInfo type for Gson; a body without
            // data posts null.
            successLoginInfo.postValue(Gson().fromJson<TwantResponse<LoginInfo>>(it, object : TypeToken<TwantResponse<LoginInfo>>() {}.type).data)
        }

    private fun post(path: String, params: EasyJSONObject, onAnswer: (String) -> Unit) {
        Api.postUI(path, params, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) = ToastUtil.showNetworkError(getApplication(), e)

            override fun onResponse(call: Call, responseStr: String) {
                // onAnswer runs only when checkError reports no error, so the LiveData stay
                // untouched for a refused request.
                if (!ToastUtil.checkError(getApplication(), EasyJSONObject.parse<EasyJSONObject>(responseStr))) {
                    onAnswer(responseStr)
                }
            }
        })
    }
}
