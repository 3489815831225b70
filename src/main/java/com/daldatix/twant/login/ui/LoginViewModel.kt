package com.daldatix.twant.login.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.snailpad.easyjson.EasyJSONObject
import com.belnoren.lib_common.base.BaseViewModel
import com.belnoren.lib_common.task.TaskObserver
import com.daldatix.lib_net.model.MobileZone
import com.daldatix.lib_net.model.OAuthLoginBindMobileSmsCodeInfo
import com.daldatix.lib_net.model.login.LoginInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The login page's model: the areas a mobile number may belong to, the SMS code sent to a number, and the login
 * with number and code (the endpoints QuickOrderPopup's login uses). A mobile is "areaCode,number"; a refused
 * login carries its reason as LoginInfo.error.
 */
class LoginViewModel(application: Application) : BaseViewModel(application) {
    val mobileZoneList by lazy { MutableLiveData<List<MobileZone>>() }
    val smsCodeSent by lazy { MutableLiveData<Boolean>() }
    val successLoginInfo by lazy { MutableLiveData<LoginInfo>() }

    fun getMobileAreaZoneList() {
        Api.getMobileZoneList(object : TaskObserver() {
            override fun onMessage() {
                @Suppress("UNCHECKED_CAST")
                (message as? List<MobileZone>)?.let { mobileZoneList.postValue(it) }
            }
        })
    }

    fun sendSmsCode(mobile: String) {
        launch(getStateLiveData(), { request<OAuthLoginBindMobileSmsCodeInfo>(2, "/v2/smscode/send", EasyJSONObject.generate("mobile", mobile)) },
            { smsCodeSent.postValue(true) }, { setErrorMessage("驗證碼獲取失敗") })
    }

    fun mobileLogin(mobile: String, smsAuthCode: String) {
        launch(getStateLiveData(), {
            request<LoginInfo>(2, "/v2/mobile/login", EasyJSONObject.generate("mobile", mobile, "smsAuthCode", smsAuthCode, "clientType", "android"))
        }, { successLoginInfo.postValue(it) }, { setErrorMessage(it.error) })
    }

    private suspend inline fun <reified T> request(method: Int, path: String, params: EasyJSONObject) = withContext(Dispatchers.IO) {
        object : ApiCompat<T>() {
            override fun getType(): Type = object : TypeToken<TwantResponse<T>>() {}.type
        }.httpRequest(method, path, params)
    }
}
