/*
 * Runs the phone-binding step of a WeChat or Facebook sign-in. It requests an SMS code for a
 * number, then sends the platform token, the number and a code from the caller to bind the account
 * and log in. Each request runs on the IO dispatcher inside the base class's launch, with the
 * state LiveData as its loading view. Results reach the screen through the LiveData fields below.
 */
package com.daldatix.twant.login.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.model.OAuthLoginBindMobileSmsCodeInfo
import com.daldatix.lib_net.model.login.LoginInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import com.belnoren.lib_common.base.BaseViewModel
import com.belnoren.lib_common.utils.SLog
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OAuthLoginBindMobileViewModel(application: Application) : BaseViewModel(application) {

    //接收驗證碼
    val smsAuthCode by lazy { MutableLiveData<OAuthLoginBindMobileSmsCodeInfo>()}

    //錯誤資訊
    val msgError by lazy { MutableLiveData<String>("")}

    //綁定與登陸的回傳
    val successLoginInfo by lazy { MutableLiveData<LoginInfo>() }


    /**
     * Posts the parsed code info to smsAuthCode on success. A failure is logged and goes through
     * setErrorMessage, not msgError, which only the bind calls post to.
     */
    fun getSmsAuthCode(mobile: String){
        launch(loadingView = getStateLiveData(), request = {
            val jsonObject = EasyJSONObject.generate(
                "mobile", mobile
            )
            withContext(Dispatchers.IO) {
                object : ApiCompat<OAuthLoginBindMobileSmsCodeInfo>() {
                    override fun getType(): Type {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // TwantResponse<OAuthLoginBindMobileSmsCodeInfo> at runtime, which a plain
                        // class literal would erase.
                        return object: TypeToken<TwantResponse<OAuthLoginBindMobileSmsCodeInfo>>(){}.type
                    }
                }.httpRequest(
                    1, "/loginconnect/weixin/smscode/send", params= jsonObject
                )
            }
        }, successBlock = {
            smsAuthCode.postValue(it)
        },errorBlock = {
            SLog.info(it.toString())
            setErrorMessage("驗證碼獲取失敗")
        }, completeBlock = {})
    }

    //微信綁定與登陸
    fun bindWeChatAccount(accessToken:String,openId:String,fullMobile:String,smsCode:String){
        // Built outside the coroutine, so it holds the arguments as passed. The smsAuthCode key
        // carries the caller's smsCode, not the smsAuthCode LiveData. The WeChat body identifies
        // the user by openId.
        val jsonMap = mapOf(
            "accessToken" to accessToken,
            "openId" to openId,
            "mobile" to fullMobile,
            "smsAuthCode" to smsCode,
            "clientType" to "android"
        )
        // On success, the LoginInfo is posted before the state LiveData is marked successful. A
        // failure posts the response's error text to msgError.
        launch(loadingView = getStateLiveData(), request = {
            val jsonObject = EasyJSONObject(
                jsonMap
            )
            withContext(Dispatchers.IO) {
                object : ApiCompat<LoginInfo>() {
                    override fun getType(): Type {
                        return object: TypeToken<TwantResponse<LoginInfo>>(){}.type
                    }
                }.httpRequest(
                    2, "/loginconnect/new/weixin/login/bind", params= jsonObject
                )
            }
        }, successBlock = {
            successLoginInfo.postValue(it)
            getStateLiveData().postSuccess()
        },errorBlock = {
            msgError.postValue(it.error)
        })
    }


    //Facebook 綁定與登陸
    fun bindFaceBookAccount(accessToken:String,userId:String,fullMobile:String,smsCode:String){
        // Same body as the WeChat bind, except the user is identified by userId. It is sent to the
        // Facebook bind path.
        val jsonMap = mapOf(
            "accessToken" to accessToken,
            "userId" to userId,
            "mobile" to fullMobile,
            "smsAuthCode" to smsCode,
            "clientType" to "android"
        )
        launch(loadingView = getStateLiveData(), request = {
            val jsonObject = EasyJSONObject(
                jsonMap
            )
            withContext(Dispatchers.IO) {
                // The type token and result handling match the WeChat bind, so both feed the same
                // successLoginInfo and msgError.
                object : ApiCompat<LoginInfo>() {
                    override fun getType(): Type {
                        return object: TypeToken<TwantResponse<LoginInfo>>(){}.type
                    }
                }.httpRequest(
                    2, "/loginconnect/facebook/login/bind", params= jsonObject
                )
            }
        }, successBlock = {
            successLoginInfo.postValue(it)
            getStateLiveData().postSuccess()
        },errorBlock = {
            msgError.postValue(it.error)
        })
    }


}
