/*
 * Hosts the app's main web page in a DWebView and acts as the bridge between that page and native
 * features such as login, push aliases, maps, payment, sharing, scanning, location, clipboard and
 * the image gallery. The page calls the @JavascriptInterface methods below. Each Async method
 * receives a CompletionHandler. Handlers whose answer arrives later are parked in fields and
 * completed from onActivityResult, onLoginComplete or an EventBus message, then cleared. Hawk keys
 * carry state between this fragment and other parts of the app, including the home URL, login
 * data, launch parameters, page status and the push alias sequence. In the other direction, the
 * fragment calls page handlers through callHandler for back navigation, launch operations and
 * foreground or background status.
 */
package com.daldatix.twant.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.jpush.android.api.JPushInterface
import cn.snailpad.easyjson.EasyJSONBase
import cn.snailpad.easyjson.EasyJSONObject

import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.daldatix.twant.R
import com.daldatix.twant.TwantApplication
import com.daldatix.twant.activity.MainActivity
import com.daldatix.twant.api.Api
import com.daldatix.twant.appserver.AppServiceImpl
import com.daldatix.twant.config.Config
import com.daldatix.twant.constant.CustomAction
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.constant.RequestCode
import com.daldatix.twant.constant.ScanQrCodeSource
import com.daldatix.twant.entity.CustomActionData
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.entity.Location
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.mannager.permission.actionWithPermission
import com.daldatix.twant.task.TencentLocationTask
import com.daldatix.twant.util.BadgeUtil
import com.daldatix.twant.util.CacheDataManager
import com.daldatix.twant.util.ClipboardUtils
import com.daldatix.twant.util.Guid
import com.daldatix.twant.util.ImageProcess
import com.daldatix.twant.util.PayUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Time
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.util.Vendor
import com.daldatix.twant.util.WeixinUtil
import com.daldatix.twant.widget.AmapPopup
import com.daldatix.twant.widget.AmapPopup.MapAppInfo
import com.daldatix.twant.widget.OpenUrlPopup
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.base.Jarbon
import com.belnoren.lib_common.utils.FileUtil
import com.belnoren.lib_common.utils.PathUtil
import com.belnoren.lib_common.utils.SLog
import com.lishuaihua.permissions.OnPermission
import com.lxj.xpopup.XPopup
import com.macau.pay.sdk.MPaySdk
import com.orhanobut.hawk.Hawk
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.selbelix.taifung.api.PaymentHandler
import com.selbelix.taifung.api.TaifungSDK

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.util.Arrays
import java.util.Locale

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.urllib.Urls

import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView
import wendu.dsbridge.OnReturnValue

class H5MainFragment : BaseFragment(), View.OnClickListener, SimpleCallback {
    /**
     * Assigned in onViewCreated; every bridge method and lifecycle hook that touches it assumes
     * the view has been created.
     */
    lateinit var mWebView: DWebView
    /**
     * 處理文件選擇的 callback
     */
    var pickFileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Read from the Hawk key "h5_home_url", with Config.H5_HOME_URL as the fallback.
     * clearCacheSync writes this key back after clearing, so a custom home URL survives a cache
     * clear.
     */
    lateinit var homeUrl: String

    /**
     * Set to false in onPageStarted and to true in onPageFinished. redirectToLaunchUrl only calls
     * into the page while this is true.
     */
    var isPageFinished: Boolean = false
    /**
     * Each of these four fields holds at most one pending page callback. A new call replaces any
     * earlier handler. The field is set to null once it has been completed, so every answer is
     * delivered once.
     */
    var shareCompletionHandler: CompletionHandler<String?>? = null
    var loginCompletionHandler: CompletionHandler<String?>? = null
    var scanQrCodeCompletionHandler: CompletionHandler<String?>? = null
    var getLocationCompletionHandler: CompletionHandler<String?>? = null

    /**
     * 分享鏈接的封面圖
     */
    var htmlCover: Bitmap? = null

    /**
     * 分享圖片路徑
     */
    var shareImageAbsolutePath: String? = null

    /**
     * Time in milliseconds of the previous back press that the page allowed to quit.
     * onBackPressedSupport compares the next press against it to detect a double press.
     */
    var lastBackPressedTime: Long = 0

    /**
     * Spacer view whose height follows keyboard events in onEBMessage: 1 while the keyboard is
     * hidden, the stored keyboard height while it is shown.
     */
    lateinit var vwKeyboardPadding: View

    /**
     * Decides what onActivityResult does with a scan. In the NORMAL scene the text goes back to
     * the page's scanAsync handler. In the TEST scene the scanned text is loaded as a URL.
     */
    var scanQrCodeScene = SCAN_QR_CODE_SCENE_NORMAL

    /**
     * EventBus registration here pairs with the unregister in onDestroyView, so onEBMessage only
     * receives events while the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_h5_main, container, false)
        EventBus.getDefault().register(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener only logs keyboard changes. The padding view is resized from
        // MESSAGE_TYPE_KEYBOARD_STATE_CHANGED events instead.
        QMUIKeyboardHelper.setVisibilityEventListener(_mActivity) { isOpen, keyboardHeight ->
            SLog.info("isOpen[%s], keyboardHeight[%s]", isOpen, keyboardHeight)
            false
        }

        homeUrl = Hawk.get("h5_home_url", Config.H5_HOME_URL)
        SLog.info("homeUrl[%s]", homeUrl)

        vwKeyboardPadding = view.findViewById(R.id.vw_keyboard_padding)
        for (id in intArrayOf(R.id.btn_test, R.id.btn_refresh, R.id.btn_open_url, R.id.btn_scan_url)) {
            Util.setOnClickListener(view, id, this)
        }

        mWebView = view.findViewById(R.id.web_view)

        // Passing null as the namespace exposes this fragment's interface methods at the root of
        // the bridge. This must happen before loadUrl so the first page already sees them.
        mWebView.addJavascriptObject(this, null)

        mWebView.settings.allowFileAccess = true

        mWebView.settings.databaseEnabled = true
        mWebView.settings.domStorageEnabled = true

        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.builtInZoomControls = true

        // Appends an app marker, a build number and Util.getUUID() to the default user agent. The
        // page can then recognise the app and this device from any request.
        var userAgent = mWebView.settings.userAgentString
        userAgent += String.format(" Takewant Android %s Build%d/twuuid:%s:twuuid", "1.3.8.03", 405, Util.getUUID())
        mWebView.settings.userAgentString = userAgent


        val chromeClient: WebChromeClient = object : WebChromeClient() {
            override fun onJsAlert(webView: WebView, s: String, s1: String, jsResult: JsResult): Boolean {
                return super.onJsAlert(webView, s, s1, jsResult)
            }

            override fun onProgressChanged(webView: WebView?, i: Int) {
                super.onProgressChanged(webView, i)
            }

            override fun onPermissionRequest(permissionRequest: PermissionRequest?) {
                super.onPermissionRequest(permissionRequest)
                SLog.info("onPermissionRequest()")
            }

            // Keeps the WebView's callback and starts the permission-gated picker. Returning true
            // tells the WebView the chooser is handled, so onActivityResult must later call the
            // callback once, with the URIs or with null.
            override fun onShowFileChooser(
                webView: WebView?,
                valueCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                SLog.info("onShowFileChooser")

                pickFileCallback = valueCallback

                pickFile()

                return true
            }
        }
        mWebView.webChromeClient = chromeClient

        val webViewClient: WebViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, s, bitmap)
                SLog.info("onPageStarted()")

                isPageFinished = false
            }

            // After every page load, any launch parameters left by a push or launch link are
            // forwarded to the page.
            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                SLog.info("onPageFinished()")
                isPageFinished = true
                redirectToLaunchUrl()
            }

            override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError?) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage("你與這個網站的連綫不安全，是否繼續？")
                builder.setPositiveButton("繼續前往") { dialog, which -> sslErrorHandler.proceed() }
                builder.setNegativeButton("取消") { dialog, which -> sslErrorHandler.cancel() }
                builder.create().show()
            }

            // "tel:" is four characters, so substring(4) turns "tel:12345" into "12345" for the
            // dialer. Returning true stops the WebView from loading the tel link. Every other URL
            // goes to the default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url: String = request?.url.toString()
                SLog.info("url:[%s]", url)

                if (url.startsWith("tel:")) { // 檢測到電話號碼鍵接
                    val phone = url.substring(4)
                    if (!StringUtil.isEmpty(phone)) {
                        Util.dialPhone(_mActivity, phone)
                    }
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                SLog.info("request: " + request?.url)
                if (errorResponse != null) {
                    SLog.info("errorResponse statusCode: " + errorResponse.statusCode)
                    SLog.info("errorResponse data: " + errorResponse.data)
                }
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }
        mWebView.webViewClient = webViewClient

        mWebView.loadUrl(homeUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Debug buttons: show the debug icon, reload, type a URL into OpenUrlPopup, or scan a URL.
     * Scanning switches to the TEST scene so the result is loaded rather than returned to the
     * page.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.btn_test -> {
                (_mActivity as MainActivity).showDebugIcon()
            }

            R.id.btn_refresh -> {
                mWebView.reload()
            }
            R.id.btn_open_url -> {
                val openUrlPopup = OpenUrlPopup(_mActivity, this)
                XPopup.Builder(_mActivity).moveUpToKeyboard(false).asCustom(openUrlPopup).show()
            }
            R.id.btn_scan_url -> {
                scanQrCodeScene = SCAN_QR_CODE_SCENE_TEST
                this.startCaptureActivity(AppServiceImpl.getCaptureIntent(ScanQrCodeSource.H5_MAIN_FRAGMENT.ordinal))
            }
        }
    }

    /**
     * Called by OpenUrlPopup. Only an OPEN_URL action is handled, and its data must be a String
     * URL, which is loaded into the WebView.
     */
    override fun onSimpleCall(data: Any?) {
        if (data is CustomActionData) {
            if (data.action == CustomAction.CUSTOM_ACTION_OPEN_URL.ordinal) {
                val url = data.data as String
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * Handles two request codes. For SCAN_QR_CODE the result bundle is read and answered to the
     * page. For H5_PICK_FILE the chosen URIs are handed to the WebView file chooser. Other codes
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SLog.info("requestCode[%d], resultCode[%s], data[%s]", requestCode, resultCode, data)

        if (requestCode == RequestCode.SCAN_QR_CODE.ordinal) {
            if (data == null) {
                return
            }
            // A result without an intent or extras returns without completing the scan handler,
            // which stays set until the next scanAsync replaces it.
            val bundle = data.extras ?: return

            // Only result_type 1 with a non-empty result_string counts as a scan result. An empty
            // string or any other result_type answers the page with code 400 and the message about
            // the failed QR decode.
            if (bundle.getInt("result_type") == 1) {
                val resultString = bundle.getString("result_string")
                if (StringUtil.isEmpty(resultString)) {
                    if (scanQrCodeCompletionHandler != null) {
                        val errorResponseStr = EasyJSONObject.generate(
                            "code", 400,
                            "message", "解析二維碼失敗"
                        ).toString()
                        scanQrCodeCompletionHandler!!.complete(errorResponseStr)
                    }
                    scanQrCodeCompletionHandler = null
                    return
                }

                // The NORMAL scene returns {code:200, message:"", data:<text>} to the page. In the
                // TEST scene the scanned text is loaded directly and no handler is completed.
                if (scanQrCodeScene == SCAN_QR_CODE_SCENE_NORMAL) {
                    if (scanQrCodeCompletionHandler != null) {
                        val responseStr = EasyJSONObject.generate(
                            "code", 200,
                            "message", "",
                            "data", resultString
                        ).toString()
                        scanQrCodeCompletionHandler!!.complete(responseStr)
                    }
                    scanQrCodeCompletionHandler = null
                } else {
                    mWebView.loadUrl(resultString!!)
                }
            } else {
                if (scanQrCodeCompletionHandler != null) {
                    val errorResponseStr = EasyJSONObject.generate(
                        "code", 400,
                        "message", "解析二維碼失敗"
                    ).toString()
                    scanQrCodeCompletionHandler!!.complete(errorResponseStr)
                }

                scanQrCodeCompletionHandler = null
                return
            }

            return
        }

        // When the user cancels, the code only logs and falls through with uris still null.
        // Passing null to the WebView callback then reports an empty selection, which ends the
        // chooser.
        if (requestCode == RequestCode.H5_PICK_FILE.ordinal) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                SLog.info("用戶取消選擇")
            }

            var uris: Array<Uri>? = null

            val dataString = data?.dataString
            val clipData = data?.clipData

            if (clipData != null) {
                uris = Array(clipData.itemCount) { it: Int -> clipData.getItemAt(it).uri }
            }

            if (uris == null && dataString != null) {
                uris = arrayOf(Uri.parse(dataString))
            }

            pickFileCallback?.onReceiveValue(uris)
            // The WebView callback may only be used once per chooser, so it is cleared after use.
            pickFileCallback = null
            
            return
        }
    }

    /**
     * Bridge self-test: returns the message text with a fixed suffix synchronously to the page.
     */
    @JavascriptInterface
    fun testSyn(msg: Any): String {
        return msg.toString() + "［syn call］"
    }

    /**
     * Asynchronous counterpart of testSyn; it completes the handler at once.
     */
    @JavascriptInterface
    fun testAsyn(msg: Any, handler: CompletionHandler<String?>) {
        handler.complete(msg.toString() + " [ asyn call]")
    }

    /**
     * 介面名稱: quickLogin
     * 介面說明: 用戶快速登入
     */
    @JavascriptInterface
    fun quickLoginAsync(msg: Any?, handler: CompletionHandler<String?>?) {
        // Shows the login screen and parks the handler. onLoginComplete answers it when the login
        // page finishes.
        SLog.info("JsApi::quickLogin(), loginCompletionHandler[%s]", handler)
        Util.showLoginFragment(_mActivity)
        loginCompletionHandler = handler
    }

    /**
     * 介面名稱: login
     * 介面說明: 用戶登入
     */
    @JavascriptInterface
    fun loginAsync(msg: Any?, handler: CompletionHandler<String?>?) {
        // Same as quickLoginAsync, but passes true to Util.showLoginFragment. The answer also
        // comes from onLoginComplete.
        SLog.info("JsApi::loginAsync(), loginCompletionHandler[%s]", handler)
        Util.showLoginFragment(_mActivity, true);
        loginCompletionHandler = handler
    }

    /**
     * 介面名稱: addAlias
     * 介面說明: 用戶在h5中登入後, 需將用戶身份信息同步到主端, 以實現推送
     */
    @JavascriptInterface
    fun addAliasSync(msg: Any?): String {
        // Expects a JSONObject with "alias". A null message, a missing alias or an empty alias
        // returns "" without any change.
        SLog.info("JsApi::addAliasSync(), msg[%s]", msg)
        if (msg == null) {
            return ""
        }

        val paramObj = msg as JSONObject
        val memberName = paramObj.optString("alias", "")
        if (StringUtil.isEmpty(memberName)) {
            return ""
        }

        val prevMemberName: String = Hawk.get("member_name", "")
        // When the member name differs from the stored one, the previously registered alias
        // sequence, if any, is deleted first. With the same name, the stored sequence is simply
        // overwritten below.
        if (prevMemberName != memberName) {
            // 如果memberName有變化，則需要重新註冊一個sequence
            val prevSequence: Int = Hawk.get("jpush_alias_sequence", 0)
            if (prevSequence > 0) {
                JPushInterface.deleteAlias(TwantApplication.get(), prevSequence)
                Hawk.delete("jpush_alias_sequence")
            }
        }

        // A new sequence is generated on every call. It is stored with the member name so
        // removeAliasSync and the next addAliasSync can delete this alias by its sequence.
        val sequence = Jarbon().timestamp // 自己產生一個sequence

        Hawk.put("member_name", memberName)
        Hawk.put("jpush_alias_sequence", sequence)

        JPushInterface.setAlias(_mActivity, sequence, memberName)

        return ""
    }

    /**
     * 介面名稱: removeAlias
     * 介面說明: 用戶登出後，需將用戶身份信息在推送中刪除
     */
    @JavascriptInterface
    fun removeAliasSync(msg: Any?): String {
        // Deletes the alias registered by addAliasSync, using the stored sequence. It does nothing
        // when no positive sequence is stored. The msg argument is ignored.
        SLog.info("JsApi::removeAliasSync()")

        // 從Hawk中取得之前使用的sequence
        val prevSequence: Int = Hawk.get("jpush_alias_sequence", 0)
        if (prevSequence > 0) {
            JPushInterface.deleteAlias(TwantApplication.get(), prevSequence)
            Hawk.delete("jpush_alias_sequence")
        }

        return ""
    }


    /**
     * 介面名稱: openMap
     * 介面說明: 打開地圖並導航
     */
    @JavascriptInterface
    fun openMapSync(msg: Any?): String {
        // Expects a JSONObject with latitude, longitude and an optional targetName. Which
        // navigation path runs depends on how many map apps are installed: a chooser for more than
        // one, a direct launch for exactly one, and a store page for none.
        SLog.info("JsApi::openMapSync()")
        if (msg == null) {
            return ""
        }

        val paramObj = msg as JSONObject
        val latitude = paramObj.optDouble("latitude", 0.0)
        var longitude = paramObj.optDouble("longitude", 0.0)
        var targetName = paramObj.optString("targetName", "")

        // Missing coordinates default to 0.0, so both missing values and real zeros are rejected
        // with "". For example, latitude 0.0000005 is treated as absent.
        if (Math.abs(latitude) < 0.000001 || Math.abs(longitude) < 0.000001) { // 经纬度不允许为00度00分00秒
            return ""
        }

        initMapInfo(longitude, latitude)

        if (availableMapCount > 1) { // 已安裝地圖app数量大于1
            // With only two map entries, a count above 1 means both are available. The chooser
            // positions therefore match mapAppInfoList indices: position 0 is the first entry,
            // position 1 the second.
            val items = arrayOfNulls<String>(availableMapCount)
            var i = 0
            for (mapAppInfo in mapAppInfoList) {
                if (mapAppInfo.available) {
                    items[i++] = mapAppInfo.name
                }
            }

            XPopup.Builder(this.context)
                .asCenterList("請選擇", items
                ) { position, text ->
                    SLog.info("position[%d], text[%s]", position, text)
                    val mapAppInfo: MapAppInfo = mapAppInfoList[position]
                    showMapNavigation(mapAppInfo)
                }
                .show()
        } else if (availableMapCount == 1) { // 已安裝地圖app数量等於1
            // Exactly one app is available, so the first available entry is the one to launch.
            val it = mapAppInfoList.iterator()
            var mapAppInfo: MapAppInfo
            while (it.hasNext()) {
                mapAppInfo = it.next()
                if (mapAppInfo.available) {
                    showMapNavigation(mapAppInfo)
                    break
                }
            }
        } else { // 未安裝任何地圖app
            SLog.info("未安裝任何地圖應用")
            val errMsg = "您尚未安裝任何地圖應用"
            ToastUtil.error(getActivity(), errMsg)

            // 跳到應用商店的高德地圖頁面
            val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.autonavi.minimap"))
            _mActivity.startActivity(intent)
        }

        return ""
    }

    /**
     * Bridge calls arrive off the UI thread, so the reload is posted to the WebView's own thread.
     */
    @JavascriptInterface
    fun reloadSync(msg: Any?): String {
        SLog.info("JsApi::reloadSync()")
        mWebView.post { mWebView.reload() }

        return ""
    }

    /**
     * Marks the scan as a page request and starts the capture screen. onActivityResult completes
     * the parked handler with the scanned text or a 400 error.
     */
    @JavascriptInterface
    fun scanAsync(msg: Any?, handler: CompletionHandler<String?>?) {
        SLog.info("JsApi::scanAsync()")

        scanQrCodeScene = SCAN_QR_CODE_SCENE_NORMAL
        this.startCaptureActivity(AppServiceImpl.getCaptureIntent(ScanQrCodeSource.H5_MAIN_FRAGMENT.ordinal))
        scanQrCodeCompletionHandler = handler
    }

    /**
     * Reads an optional "rationale" string for the permission prompt. The handler is parked only
     * after permission is granted. The coordinates arrive later as MESSAGE_TYPE_LOCATION_CHANGED
     * in onEBMessage, which completes it. If permission is denied the handler is never stored or
     * completed.
     */
    @JavascriptInterface
    fun getLocationAsync(msg: Any?, handler: CompletionHandler<String?>?) {
        SLog.info("JsApi::getLocationAsync()")

        val paramsObj: EasyJSONObject? = msg?.let {
            EasyJSONObject.parse(it.toString()) as EasyJSONObject?
         }
        var rationale = if (paramsObj != null) paramsObj.optString("rationale") else ""

        actionWithPermission(
           _mActivity,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            rationale,
            object : OnPermission {
                override fun onGranted(permissions: List<String>?, all: Boolean) {
                    TencentLocationTask.doLocation(_mActivity, false)
                    getLocationCompletionHandler = handler
                }

                override fun onDenied(permissions: List<String>?, never: Boolean) {
                }

            }
        )
    }

    /**
     * Reads the clipboard and returns {code:200, data:text} to the page. notMine and error leave
     * the handler uncompleted; error only shows a toast.
     */
    @JavascriptInterface
    fun getClipboardDataAsync(msg: Any?, handler: CompletionHandler<String?>?) {
        SLog.info("JsApi::getClipboardDataAsync()")

        ClipboardUtils.getClipBoardText(_mActivity, object : ClipboardUtils.Function {

            override fun onSuccess(extractText: String?) {
                // An invite code is tried first. Only when none is found is the same text parsed
                // as a coupon, so a text that matches both returns the invite code.
                var clipboardText = ClipboardUtils.extractClipboardText(extractText)
                if (StringUtil.isEmpty(clipboardText)) { // 剪切板中沒有邀請碼，判断是否是通品優惠券的格式
                    clipboardText = ClipboardUtils.extractClipboardCoupon(extractText)
                }

                val resultObj = EasyJSONObject.generate(
                    "code", 200,
                    "data", clipboardText
                )
                val responseStr = resultObj.toString()

                handler?.complete(responseStr)
            }

            override fun notMine() {
                // 非通品生成的邀請碼，不做任何處理
            }

            override fun error(msg: String?) {
                ToastUtil.error(_mActivity, msg)
            }

        })
    }

    /**
     * 介面名稱: clearClipboardDataSync
     * 介面說明: 清空剪切板
     */
    @JavascriptInterface
    fun clearClipboardDataSync(msg: Any?): String {
        // Clears the clipboard by copying an empty string over it.
        SLog.info("JsApi::clearClipboardDataSync()")
        ClipboardUtils.copyText(_mActivity, "");
        return ""
    }

    /**
     * 介面名稱: appBadgeNumberSync
     * 介面說明: 顯示角標
     */
    @JavascriptInterface
    fun appBadgeNumberSync(msg: Any?): String {
        // Expects a JSONObject with "appBadgeNumber". A missing field reads as 0, which is still
        // applied. Negative values are ignored. The badge is only set when Vendor.getVendorType()
        // returns 2.
        SLog.info("JsApi::appBadgeNumberSync(), msg[%s]", msg)
        if (msg == null) {
            return ""
        }

        val paramObj = msg as JSONObject
        val appBadgeNumber = paramObj.optInt("appBadgeNumber")
        if (appBadgeNumber < 0) {
            return ""
        }
        if (Vendor.getVendorType() == 2) {
            BadgeUtil.setBadgeNum(_mActivity, appBadgeNumber)
        }

        return ""
    }


    /**
     * 介面名稱: clearSystemNotificationSync
     * 介面說明: 清空角標以及通知中心的內容
     */
    @JavascriptInterface
    fun clearSystemNotificationSync(msg: Any?): String {
        // Delegates clearing of notifications and badge to Util.clearSystemNotification. The msg
        // argument is ignored.
        Util.clearSystemNotification(_mActivity)
        return ""
    }


    /**
     * 介面名稱: readyAsync
     * 介面說明: 準備就緒, 取得主程式的環境信息
     */
    @JavascriptInterface
    fun readyAsync(msg: Any?, handler: CompletionHandler<String?>?) {
        // Answers the page's ready call with {code:200, data:{...}}: device name, UUID, OS
        // version, app version, language, channel, push registration id and status bar height.
        // userPhoneName is always empty and safeBottom is always 0.
        SLog.info("JsApi::readyAsync()")
        val customObj = EasyJSONObject.generate(
            "device", "android",
            "deviceName", "${Build.MANUFACTURER} ${Build.BRAND} ${Build.MODEL}", // 設備名稱
            "uuid", Util.getUUID(), // 設備uuid
            "systemVersion", "Android ${Build.VERSION.RELEASE}", // 系統版本
            "appVersion", "Takewant 1.3.8.03 405", // app版本
            "userPhoneName", "", // 設備在用戶機的名称
            "currentLanguage",  Locale.getDefault().toString(), // 當前語言
            "channel", "google",// app渠道
            "deviceToken", JPushInterface.getRegistrationID(_mActivity), // 推送token
            "platform", "Android ${Build.VERSION.RELEASE}",// 平台
            "statusHeight", Util.getStatusbarHeight(_mActivity),// 状态栏高度
            "safeBottom", 0 // 底部安全距离
        )

        val dataStr = EasyJSONObject.generate("code", 200, "data", customObj).toString();
        SLog.info("dataStr[%s]", dataStr);
        handler?.complete(dataStr);
    }

    /**
     * 介面名稱: share
     * 介面說明: 分享
     */
    @JavascriptInterface
    fun shareAsync(msg: Any?, handler: CompletionHandler<String?>?) {
        // Starts a share. The handler is parked first so the error path or
        // MESSAGE_TYPE_SHARE_SUCCESS can answer it. The media is prepared on an IO thread, and
        // doShare runs on the main thread once preparation completes.
        SLog.info("JsApi::shareAsync(), msg[%s]", msg)
        if (msg == null) {
            return
        }

        shareCompletionHandler = handler

        val shareJSONStr = msg.toString()
        SLog.info("shareJSONStr[%s]", shareJSONStr)
        val shareObj = EasyJSONObject.parse(shareJSONStr) as EasyJSONObject? ?: return
        val mediaType = shareObj.optInt("mediaType") // 分享方式, 1 分享鏈接;2 分享圖片
        var shareImage = shareObj.optString("image") // 分享封面圖

        // Link shares use "image" as the cover. Image shares take their data from "shareImage"
        // instead.
        if (mediaType == SHARE_MEDIA_TYPE_IMAGE) { // 如果是分享圖片, 則需要用shareImage, 不然就用image
            shareImage = shareObj.optString("shareImage")
        }

        // A link share with a cover that is not a URL returns before any preparation starts, so no
        // share happens.
        if (mediaType == SHARE_MEDIA_TYPE_LINK) {
            if (!StringUtil.isEmpty(shareImage)) {
                if (!StringUtil.isUrlString(shareImage)) {
                    // 封面圖不是URL的情況暫時不處理
                    SLog.info("如果是分享鏈接，且有封面圖，封面圖必須為url")
                    return
                }
            }
        }

        // The emitter never calls onNext. Success is signalled only by onComplete, which triggers
        // doShare. Any failure goes through onError and answers the page with code 400.
        Observable.create { emitter: ObservableEmitter<String> ->
            SLog.info("observable.threadId[%s]", Thread.currentThread().id)

            if (mediaType == SHARE_MEDIA_TYPE_LINK && !StringUtil.isEmpty(shareImage)) { // 如果是分享鏈接，且有封面圖
                try {
                    val url = Urls.parse(shareImage)

                    // 圖片的路徑不一定有副檔名, 這裡先取路徑的最後一部份作為文件名稱
                    var fileName = url.path().filename()

                    val extension = PathUtil.getExtension(fileName, true)
                    SLog.info("shareImage[%s], filename[%s]", shareImage, fileName)

                    val localCoverFile: File = FileUtil.getCacheFile(context, fileName)
                    val result = Api.syncDownloadFile(shareImage!!, localCoverFile)
                    if (!result) {
                        SLog.info("Error!封面圖片下載失敗")
                        emitter.onError(Throwable("Error!封面圖片下載失敗"))
                        return@create
                    }

                    SLog.info("封面圖片下載成功[%s]", localCoverFile.absolutePath)
                    // The thumbnail gets a fresh random name with the cover's extension, so it
                    // never overwrites the downloaded original in the cache.
                    fileName = Guid.getSpUuid() + "." + extension

                    SLog.info("thumbFilename[%s]", fileName)

                    var thumbFile = FileUtil.getCacheFile(context, fileName)
                    val param: ImageProcess.Builder = ImageProcess.with(context)
                        .from(localCoverFile)
                        .centerCrop()
                        .resize(160, 160)
                    // Writes a 160x160 centre-cropped copy. htmlCover, decoded from it, is later
                    // given to WeChat link shares as the cover.
                    param.toFile(thumbFile.absolutePath)

                    SLog.info("thumbFile[%s]", thumbFile.absolutePath)

                    htmlCover = BitmapFactory.decodeFile(thumbFile.absolutePath)

                    SLog.info("htmlCover[%s]", htmlCover)

                    SLog.info("獲取封面圖成功")
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    emitter.onError(e)
                    return@create
                }
            }

            if (mediaType == SHARE_MEDIA_TYPE_IMAGE) { // 如果是分享圖片，則需要產生一張圖，並取得圖片的絕對路徑
                // Only base64 data URIs are decoded. Any other image value completes without a
                // file, and doShare then returns if shareImageAbsolutePath is empty.
                if (shareImage.startsWith("data:image/png;base64,") || shareImage.startsWith("data:image/jpeg;base64,")) {
                    val offset: Int
                    val extension: String

                    if (shareImage.startsWith("data:image/png;base64,")) {
                        extension = "png"
                        // The offsets are the prefix lengths: "data:image/png;base64," has 22
                        // characters and "data:image/jpeg;base64," has 23. substring(offset)
                        // therefore leaves only the base64 payload.
                        offset = 22
                    } else {
                        extension = "jpeg"
                        offset = 23
                    }

                    val filename: String = Guid.getSpUuid() + "." + extension
                    val cacheFile: File = FileUtil.getCacheFile(context, filename)

                    val pureBase64Encoded = shareImage.substring(offset)
                    val decodedBytes: ByteArray = Base64.decode(pureBase64Encoded, Base64.DEFAULT)
                    SLog.info("filename[%s]", filename)

                    // 寫文件
                    try {
                        val os = FileOutputStream(cacheFile)
                        os.write(decodedBytes)
                        os.close()

                        // doShare reads this path after onComplete, for both WeChat and Facebook
                        // image shares.
                        shareImageAbsolutePath = cacheFile.absolutePath
                    } catch (e: Exception) {
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                        emitter.onError(e)
                        return@create
                    }
                }
            }

            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    SLog.info("onSubscribe, threadId[%s]", Thread.currentThread().id)
                }

                override fun onNext(result: String) {
                    SLog.info("onNext[%s], threadId[%s]", result, Thread.currentThread().id)
                }

                // Runs on the main thread. It shows the error as a toast and answers the page with
                // {code:400, message}, then clears the handler so a later success event cannot
                // answer it again.
                override fun onError(e: Throwable) {
                    SLog.info("onError[%s], threadId[%s]", e.message, Thread.currentThread().id)
                    ToastUtil.error(_mActivity, e.message)
                    if (shareCompletionHandler != null) {
                        val errorResponseStr = EasyJSONObject.generate(
                            "code", 400,
                            "message", e.message
                        ).toString()
                        shareCompletionHandler!!.complete(errorResponseStr)
                    }
                    shareCompletionHandler = null
                }

                override fun onComplete() {
                    SLog.info("onComplete, threadId[%s]", Thread.currentThread().id)

                    doShare(shareObj);
                }
            })
    }


    /**
     * 介面名稱: saveImage
     * 介面說明: 保存圖片到相簿
     */
    @JavascriptInterface
    fun saveImageSync(msg: Any?): String {
        // Expects a JSONObject with "image" as a data URI. Saving continues in saveImageToGallery
        // after the permission prompt, whose outcome is shown by toast.
        SLog.info("JsApi::saveImageSync()")
        if (msg == null) {
            return ""
        }

        val paramObj = msg as JSONObject
        val image = paramObj.optString("image")
        saveImageToGallery(image)

        return "保存成功"
    }

    /**
     * Builds the share from the fields the page sent and sends it to WeChat (chat or timeline) or
     * Facebook, depending on platformType. Other platformType values do nothing. It relies on
     * htmlCover or shareImageAbsolutePath having been prepared by shareAsync.
     */
    fun doShare(shareObj: EasyJSONObject) {
        val platformType = shareObj.optInt("platformType") // 分享平台, 0 微信好友;1 微信朋友圈;2 facebook

        val mediaType = shareObj.optInt("mediaType") // 分享方式, 1 分享鏈接;2 分享圖片

        val title = shareObj.optString("title") // 标题

        val content = shareObj.optString("content") // 描述

        val url = shareObj.optString("shareUrl") // 链接

        val weixinShareScene: Int
        val weixinShareMediaType: Int // 微信分享的時候，圖片分享就是image，非圖片分享就是htmlPage
        val weixinShareInfo = WeixinUtil.WeixinShareInfo()

        if (mediaType == SHARE_MEDIA_TYPE_LINK) { // 如果是分享鏈接，那麼微信方面變成是網頁分享
            weixinShareMediaType = 3
        } else { // 否則是分享圖片
            weixinShareMediaType = 1
        }

        weixinShareInfo.htmlTitle = title
        weixinShareInfo.htmlDescription = content

        if (mediaType == SHARE_MEDIA_TYPE_LINK) { // 分享鏈接
            weixinShareInfo.htmlCover = htmlCover
            weixinShareInfo.htmlUrl = url
        } else { // 分享圖片
            // Image shares need the cached file written by shareAsync, so an empty path ends the
            // share silently.
            if (StringUtil.isEmpty(shareImageAbsolutePath)) {
                return
            }
            weixinShareInfo.absolutePath = shareImageAbsolutePath
        }

        when (platformType) {
            SHARE_TYPE_WEIXIN -> { // 微信好友
                weixinShareScene = SendMessageToWX.Req.WXSceneSession
                shareToWeChat(weixinShareScene, weixinShareMediaType, weixinShareInfo)
            }

            SHARE_TYPE_TIMELINE -> { // 微信朋友圈
                weixinShareScene = SendMessageToWX.Req.WXSceneTimeline

                shareToWeChat(weixinShareScene, weixinShareMediaType, weixinShareInfo)
            }

            SHARE_TYPE_FACEBOOK -> { // facebook
                SLog.info("title[%s], desc[%s], url[%s]", title, content, url)

                // Facebook link shares carry only the URL; title and description are not passed.
                // Image shares wrap the cached file as a file URI.
                val content = if (mediaType == SHARE_MEDIA_TYPE_LINK) ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build() else SharePhotoContent.Builder()
                    .addPhoto(SharePhoto.Builder().setImageUrl(Uri.fromFile(File(shareImageAbsolutePath!!))).build())
                    .build()

                ShareDialog.show(MainActivity.getInstance(), content)
            }
        }
    }

    /**
     * 介面名稱: openInSystemBrowser
     * 介面說明: 在系統默認瀏覽器中打開網址
     */
    @JavascriptInterface
    fun openInSystemBrowserSync(msg: Any?): String {
        // Parses {url} and opens it outside the app with Util.navigateToUrlByChrome. A null
        // message or unparsable JSON returns "".
        SLog.info("JsApi::openInSystemBrowserSync()")
        if (msg == null) {
            return ""
        }

        val paramsObj = EasyJSONObject.parse(msg.toString()) as EasyJSONObject?
        if (paramsObj != null) {
            val url = paramsObj.optString("url")

            Util.navigateToUrlByChrome(_mActivity, url);
        }
        return ""
    }


    /**
     * 介面名稱: pay
     * 介面說明: 支持的支付渠道: alipay(支付寶), alipayhk(支付寶國際), alipaymo(支付寶澳門), wxpay(微信),
     * tfpay(泰豐支付), mpayWxpay(mpay的wxpay), mpayAlipay(mpay的alipay), macaupass(麥卡回付)
     */
    @JavascriptInterface
    fun paySync(msg: Any?): String {
        // Expects a JSONObject with payType, payId and payData. payId must be integer text,
        // because toInt() throws for anything else, including an empty string. Each channel starts
        // its own flow and passes a per-channel pattern with the numeric id to Util.markPayId.
        // Completion is reported later, for example by MESSAGE_TYPE_PAY_SUCCESS, which reloads the
        // page.
        SLog.info("JsApi::payAsync(), msg[%s]", msg)
        if (msg == null) {
            return ""
        }

        SLog.info("msg.javaClass.canonicalName[%s]", msg.javaClass.canonicalName);

        val paramObj = msg as JSONObject
        val paymentMethod = paramObj.optString("payType")
        val payId = paramObj.optString("payId")
        val payData = paramObj.optString("payData")

        val payIdInt = payId.toInt()

        SLog.info("payType[%s]", paymentMethod);
        SLog.info("payData[%s]", payData);


        when (paymentMethod) {
            "alipay" -> { // 支付寶
                // For alipay and alipayhk, payData is itself JSON whose inner "payData" field is
                // the string passed to startAliPay.
                val paramsObj: EasyJSONObject = EasyJSONBase.parse(payData) as EasyJSONObject
                (_mActivity as MainActivity).startAliPay(paramsObj.optString("payData"))
                Util.markPayId("ali_pay_id_%d", payIdInt);
            }

            "alipayhk" -> { // 支付寶國際
                val paramsObj: EasyJSONObject = EasyJSONBase.parse(payData) as EasyJSONObject
                (_mActivity as MainActivity).startAliPay(paramsObj.optString("payData"))
                Util.markPayId("ali_pay_hk_id_%d", payIdInt);

            }
            "alipaymo" -> { // 支付寶澳門
                // The Macau Alipay channel pays through a web page: payData holds "payUrl", which
                // is opened outside the app.
                val paramsObj: EasyJSONObject = EasyJSONBase.parse(payData) as EasyJSONObject
                val payUrl = paramsObj.optString("payUrl")
                SLog.info("payUrl[%s]", payUrl)

                Util.navigateToUrlByChrome(_mActivity, payUrl)

                Util.markPayId("ali_pay_mo_id_%d", payIdInt);
            }
            "wxpay" -> { // 微信
                // Returns "" after a toast when WeChat is not installed, before payData is parsed
                // or the pay id is marked.
                val wxApi: IWXAPI = TwantApplication.get().wxApi!!

                if (!wxApi.isWXAppInstalled) {
                    ToastUtil.error(context, "未安裝微信")
                    return ""
                }

                // App id and partner id come from string resources. prepayid, noncestr, timestamp
                // and sign come from payData, and packageValue is the fixed "Sign=WXPay" value.
                val request: PayReq = PayReq()
                val paramsObj: EasyJSONObject = EasyJSONBase.parse(payData) as EasyJSONObject

                request.appId = getString(R.string.weixin_app_id)
                request.partnerId = getString(R.string.weixin_partner_id)
                request.prepayId = paramsObj.optString("prepayid")
                request.nonceStr = paramsObj.optString("noncestr")
                request.timeStamp = paramsObj.optString("timestamp")
                request.packageValue = "Sign=WXPay"
                request.sign = paramsObj.optString("sign")

                SLog.info("req.prepayId[%s], req.sign[%s], nonceStr[%s], timeStamp[%s]",
                    request.prepayId, request.sign, request.nonceStr, request.timeStamp)

                wxApi.sendReq(request)

                Util.markPayId("wx_pay_id_%d", payIdInt);


            }
            "mpayAlipay" -> { // mpay的支付寶
                MPaySdk.aliPay(_mActivity, payData, _mActivity as MainActivity)
                Util.markPayId("ali_pay_id_%d", payIdInt);
            }
            "mpayWxpay" -> { // mpay的微信
                val wxApi: IWXAPI = TwantApplication.get().wxApi!!

                if (!wxApi.isWXAppInstalled) {
                    ToastUtil.error(context, "未安裝微信")
                    return ""
                }

                val paramsObj: EasyJSONObject = EasyJSONBase.parse(payData) as EasyJSONObject
                // The raw "qrCode" is passed through StringUtil.wxPayQrCode. An empty result stops
                // with a toast and no payment is started.
                val qrCodeRaw = paramsObj.optString("qrCode");
                val qrCode = StringUtil.wxPayQrCode(qrCodeRaw)

                SLog.info("qrCode[%s], qrCodeRaw[%s]", qrCode, qrCodeRaw)

                if (StringUtil.isEmpty(qrCode)) {
                    ToastUtil.error(_mActivity, "支付數據解析失敗")
                    return ""
                }

                MPaySdk.weChatPay(_mActivity, qrCode, _mActivity as MainActivity)
                Util.markPayId("wx_pay_id_%d", payIdInt);

            }
            "macaupass" -> { // 麥卡回付
                // Bridge calls arrive on a background thread, so this SDK call is moved to the UI
                // thread. The pay id is marked inside the same Runnable.
                _mActivity.runOnUiThread(
                    Runnable kt@{
                        // 不能开子线程调支付
                        MPaySdk.mPayNew(_mActivity, payData, _mActivity as MainActivity)

                        Util.markPayId("mpay_pay_id_%d", payIdInt);
                    }
                )


            }
            "tfpay" -> { // 泰豐支付
                // payData supplies tx_uuid and notify_url. The merchant number, key and server URL
                // come from Config. The result arrives in handlePaymentResult, where only code 1
                // reports success through PayUtil.onPaySuccess.
                val paramsObj: EasyJSONObject = EasyJSONBase.parse(payData) as EasyJSONObject
                val uuid = paramsObj.optString("tx_uuid");
                val notifyUrl = paramsObj.optString("notify_url");

                SLog.info("uuid[%s], notifyUrl[%s]", uuid, notifyUrl)

                TaifungSDK.startPay(
                    MainActivity.getInstance(),
                    uuid,
                    Config.TAIFUNG_PAY_MER_CUST_NO,
                    Config.TAIFUNG_PAY_SECRET_KEY,
                    null,
                    Config.TAIFUNG_PAY_SERVER_URL,
                    notifyUrl,
                    object : PaymentHandler {
                        override fun handlePaymentResult(data: Intent?) {
                            if (data == null) {
                                return
                            }

                            val code = data.extras!!.getInt("code", 0)
                            val errorMsg = data.extras!!.getString("result")
                            SLog.info("code[%d], errorMsg[%s]", code, errorMsg)
                            when (code) {
                                1 -> { // 支付成功
                                    PayUtil.onPaySuccess(true, payIdInt, 1)
                                }
                                0 -> { // 取消支付
                                    ToastUtil.info(_mActivity, errorMsg);
                                }
                                -1 -> { // 支付出錯
                                    ToastUtil.error(_mActivity, errorMsg);
                                }
                            }
                        }

                    }
                )

            }
        }

        return "";
    }


    /**
     * 介面名稱: clearCache
     * 介面說明: 提供清除緩存功能，方便開發測試
     */
    @JavascriptInterface
    fun clearCacheSync(msg: Any?): String? {
        // Returns null without clearing when no custom home URL is stored in Hawk. Otherwise the
        // URL is kept in a local, app caches are cleared, and 200 ms later on the WebView's thread
        // web storage and the WebView cache are cleared, the URL is written back, and the page
        // reloads.
        SLog.info("JsApi::clearCacheSync()")

        val h5HomeUrl: String = Hawk.get("h5_home_url", "")
        if (StringUtil.isEmpty(h5HomeUrl)) {
            return null
        }

        SLog.info("准备清空")

        CacheDataManager.clearAllCache(_mActivity)

        mWebView.postDelayed(
            Runnable {
                WebStorage.getInstance().deleteAllData()

                mWebView.clearCache(true)

                Hawk.put("h5_home_url", h5HomeUrl)
                SLog.info("恢复H5_HOME_URL")

                mWebView.reload()
                SLog.info("重新加载WebView")
            },
            200
        )
        return ""
    }

    /**
     * 介面名稱: getAppStatus
     * 介面說明: 獲取app的運行狀態
     */
    @JavascriptInterface
    fun getAppStatusSync(msg: Any?): String {
        // Returns the "h5_page_status" value written by onSupportVisible ("1") and
        // onSupportInvisible ("0"). It defaults to "0" before either has run.
        SLog.info("JsApi::getAppStatusSync()")
        return Hawk.get<String>("h5_page_status", H5_PAGE_STATUS_BACKGROUND)
    }

    private fun shareToWeChat(scene: Int, shareMediaType: Int, weixinShareInfo: WeixinUtil.WeixinShareInfo) {
        WeixinUtil.share(_mActivity, scene, shareMediaType, weixinShareInfo)
    }

    /**
     * 登入完成, 此方法在登入頁登入時調用
     */
    fun onLoginComplete() {
        // Called after the login page finishes, with its result left in the Hawk key
        // "h5_login_data". Non-empty data is sent to the parked login handler as {code:200,
        // data:<parsed data>}; empty data is sent as {code:400}. Both paths delete the key and
        // clear the handler, so each login result is delivered once.
        val loginResponseData: String = Hawk.get("h5_login_data", "")
        SLog.info("loginResponseData[%s]", loginResponseData)

        if (StringUtil.isEmpty(loginResponseData)) {
            SLog.info("沒有H5登錄數據")

            SLog.info("loginCompletionHandler[%s]", loginCompletionHandler)
            if (loginCompletionHandler != null) {
                // 在h5中觸發登入

                val errorResponseStr = EasyJSONObject.generate(
                    "code", 400,
                    "message", "沒有H5登錄數據",
                    "data", EasyJSONObject.generate()
                ).toString()

                loginCompletionHandler!!.complete(errorResponseStr)
            }

            Hawk.delete("h5_login_data")
            loginCompletionHandler = null

            return
        }

        val responseStr = EasyJSONObject.generate(
            "code", 200,
            "message", "",
            "data", EasyJSONObject.parse(loginResponseData)
        ).toString()

        SLog.info("h5ResponseStr[%s]", responseStr)

        if (loginCompletionHandler != null) {
            // 在h5中觸發登入
            loginCompletionHandler!!.complete(responseStr)
        }

        Hawk.delete("h5_login_data")
        loginCompletionHandler = null
    }


    /**
     * Both fields are rebuilt by initMapInfo on every openMapSync call, and openMapSync reads them
     * right after.
     */
    var availableMapCount: Int = 0 // 可用的地圖個數
    var mapAppInfoList: ArrayList<MapAppInfo> = ArrayList()

    /**
     * Builds the two map entries as unavailable, then marks each installed one as available and
     * gives it a navigation URI. The list is indexed by MAP_ID_AMAP and MAP_ID_GOOGLE, so those
     * ids must equal the positions at which the entries are added.
     */
    private fun initMapInfo(storeLongitude: Double, storeLatitude: Double) {
        this.availableMapCount = 0

        mapAppInfoList = ArrayList()
        mapAppInfoList.add(
            MapAppInfo(
                false,
                AmapPopup.MAP_ID_AMAP,
                "高德地圖",
                null,
                "com.autonavi.minimap"
            )
        )
        mapAppInfoList.add(
            MapAppInfo(
                false,
                AmapPopup.MAP_ID_GOOGLE,
                "Google地圖",
                null,
                "com.google.android.apps.maps"
            )
        )

        var mapAppInfo = mapAppInfoList[AmapPopup.MAP_ID_AMAP]
        if (Util.isPackageInstalled(getActivity(), mapAppInfo.packageName)) {
            SLog.info("已經安裝高德地圖")
            mapAppInfo.available = true
            // The Amap URI puts latitude in lat and longitude in lon. For example, lat 22.5 and
            // lon 113.5 give "...&lat=22.5&lon=113.5&dev=0".
            mapAppInfo.uri = "androidamap://navi" +
                    "?sourceApplication=" + Util.getString(R.string.app_name) +  // app的名稱
                    "&poiname=我的目的地" +
                    "&lat=" + storeLatitude.toString() +  // 經緯度單位是度
                    "&lon=" + storeLongitude.toString() +  // lat 表示緯度, lon 表示經度
                    "&dev=0" // "0"表示給出的使用者位置是經過加密的 "1"表示使用者位置不加密
            this.availableMapCount++
        }

        mapAppInfo = mapAppInfoList[AmapPopup.MAP_ID_GOOGLE]
        if (Util.isPackageInstalled(getActivity(), mapAppInfo.packageName)) {
            SLog.info("已經安裝Google地圖")
            mapAppInfo.available = true
            // Latitude comes first, for example "google.navigation:q=22.5,113.5".
            mapAppInfo.uri = "google.navigation:q=$storeLatitude,$storeLongitude"
            this.availableMapCount++
        }
    }


    /**
     * Dispatches on the entry's id. An id matching neither map does nothing.
     */
    private fun showMapNavigation(mapAppInfo: MapAppInfo) {
        if (mapAppInfo.id == AmapPopup.MAP_ID_AMAP) {
            navigateWithAmap()
        } else if (mapAppInfo.id == AmapPopup.MAP_ID_GOOGLE) {
            navigateWithGoogle()
        }
    }

    /**
     * Parses the stored androidamap URI as an intent. A parse failure is only logged.
     */
    private fun navigateWithAmap() {
        val mapAppInfo = mapAppInfoList[AmapPopup.MAP_ID_AMAP]
        SLog.info("uri[%s]", mapAppInfo.uri)

        var intent: Intent? = null
        try {
            intent = Intent.parseUri(mapAppInfo.uri, 0)
        } catch (e: Exception) {
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
        _mActivity.startActivity(intent)
    }

    /**
     * Pins the intent to the Google Maps package so the navigation URI is not offered to other
     * apps.
     */
    private fun navigateWithGoogle() {
        val mapAppInfo = mapAppInfoList[AmapPopup.MAP_ID_GOOGLE]
        SLog.info("uri[%s]", mapAppInfo.uri)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapAppInfo.uri))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.google.android.apps.maps")

        _mActivity.startActivity(intent)
    }


    /**
     * Delivered on the main thread. It handles payment success (reload), a new push (forward
     * launch parameters), keyboard changes (padding height), share success and location results.
     * The last two complete and clear their parked page handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEBMessage(message: EBMessage) {
        SLog.info("onEBMessage(), message[%s][%s]", message, message.messageType)

        when (message.messageType) {
            EBMessageType.MESSAGE_TYPE_PAY_SUCCESS -> {
                val payId = message.data
                mWebView.reload();
            }

            EBMessageType.MESSAGE_TYPE_NEW_H5_PUSH_ARRIVAL -> { // 收到新H5推送
                redirectToLaunchUrl();
            }

            // data is 0 for hidden or 1 for shown. Hidden sets the spacer to 1 px. Shown uses the
            // stored "soft_input_height_new", so a stored 800 gives height 800. If that value is
            // not positive, or the height is unchanged, the method returns without touching the
            // layout.
            EBMessageType.MESSAGE_TYPE_KEYBOARD_STATE_CHANGED -> { // 鍵盤狀態改變, 通過這隻事件來完成EditText推上去的效果
                val keyboardState = message.data as Int
                SLog.info("鍵盤狀態[%s]", if (keyboardState == 0) "隱藏" else "顯示")

                var lp: ViewGroup.LayoutParams = vwKeyboardPadding.layoutParams

                when(keyboardState) {
                    0 -> { // 键盘收起
                        if (lp.height == 1) {
                            return
                        }

                        lp.height = 1
                    }

                    1 -> { // 键盘弹出
                        val softInputHeight: Int = Hawk.get("soft_input_height_new", 0)
                        SLog.info("keyboardHeight[%d]", softInputHeight)
                        if (softInputHeight <= 0) {
                            return
                        }

                        if (lp.height == softInputHeight) {
                            return
                        }

                        lp.height = softInputHeight
                    }
                }
                vwKeyboardPadding.layoutParams = lp
            }

            EBMessageType.MESSAGE_TYPE_SHARE_SUCCESS -> {
                if (shareCompletionHandler != null) {
                    shareCompletionHandler!!.complete("分享完成")
                }
                shareCompletionHandler = null
            }
            // Sends {code:200, data:{longitude, latitude}} to the handler parked by
            // getLocationAsync. Any later location events find no handler.
            EBMessageType.MESSAGE_TYPE_LOCATION_CHANGED -> {
                val location: Location = message.data as Location

                val locationResultStr = EasyJSONObject.generate(
                    "code", 200,
                    "data", EasyJSONObject.generate(
                        "longitude", location.longitude,
                        "latitude", location.latitude
                    )
                ).toString()

                SLog.info("locationResultStr[%s]", locationResultStr)

                if (getLocationCompletionHandler != null) {
                    getLocationCompletionHandler!!.complete(locationResultStr)
                }
                getLocationCompletionHandler = null
            }
            else -> {}
        }
    }


    /**
     * 保存图片到相册
     *
     * @param imageBase64 base64图片字符串
     */
    private fun saveImageToGallery(imageBase64: String) {
        // Asks for storage permission, then decodes the data URI and writes it to "<app data
        // root>/download/<current millis>.<png|jpeg>". The file is then added to the gallery and
        // the outcome shown as a toast. Values that are not png or jpeg data URIs, or a denied
        // permission, do nothing.
        val requestActivity: Context = requireContext()

        actionWithPermission(
            requestActivity,
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            "保存圖片需要授予", object : OnPermission {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (imageBase64.startsWith("data:image/png;base64,") || imageBase64.startsWith(
                                "data:image/jpeg;base64,"
                            )
                        ) {
                            val offset: Int
                            val extension: String

                            if (imageBase64.startsWith("data:image/png;base64,")) {
                                // 22 and 23 are the lengths of the png and jpeg data URI prefixes.
                                // substring keeps only the base64 payload.
                                offset = 22
                                extension = "png"
                            } else {
                                offset = 23
                                extension = "jpeg"
                            }

                            val pureBase64Encoded = imageBase64.substring(offset)
                            val decodedBytes: ByteArray = Base64.decode(pureBase64Encoded, Base64.DEFAULT)
                            val fileName = FileUtil.getAppDataRoot() + "/download/" + System.currentTimeMillis() + "." + extension

                            if (!Util.makeParentDirectory(fileName)) {
                                SLog.info("Error!創建文件[%s]的父目錄失敗", fileName)
                            }
                            val directoryPath = PathUtil.getDirectory(fileName)
                            val directoryFile = File(directoryPath)
                            if (!directoryFile.exists()) {
                                directoryFile.mkdirs()
                            }
                            SLog.info("filename[%s]", fileName)
                            // 寫文件
                            try {
                                val os = FileOutputStream(fileName)
                                os.write(decodedBytes)
                                os.close()

                                Util.addImageToGallery(_mActivity, File(fileName));

                                ToastUtil.success(_mActivity, "保存成功")

                            } catch (e: Exception) {
                                SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                                ToastUtil.error(_mActivity, "保存失敗")
                            }
                        }
                    }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                }
            }
        )
    }

    /**
     * Always returns true, so the activity never handles back itself. The page's canGoBackAsync
     * handler decides. Only a reply with code 200 and data.quit true counts toward quitting. Two
     * such presses less than 2000 ms apart finish the activity; for example, presses at 10000 and
     * 11500 ms are 1500 ms apart.
     */
    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        mWebView.callHandler("canGoBackAsync", arrayOf<Any>(), object : OnReturnValue<String?> {
            override fun onValue(retValue: String?) {
                SLog.info("call succeed,return value is [$retValue]")

                var resultObj = EasyJSONObject.parse(retValue) as EasyJSONObject?
                if (resultObj != null) {
                    var code = resultObj.optInt("code")
                    if (code != 200) {
                        return
                    }

                    var quit = resultObj.optBoolean("data.quit")

                    if (quit) {
                        val currentTime = Time.timestampMillis()

                        val diffMs = currentTime - lastBackPressedTime
                        lastBackPressedTime = currentTime
                        if (diffMs < 2 * 1000) { // 2秒内按两次退出
                            _mActivity.finish()
                        } else {
                            ToastUtil.info(_mActivity, "再按一次退出應用")
                        }
                    }
                }
            }
        })


        return true
    }


    /**
     * 選擇文件操作
     */
    private fun pickFile() {
        // Asks for read-storage permission. H5MainFragmentPickFileCallback receives this fragment
        // to carry on the pick, whose result returns through onActivityResult with H5_PICK_FILE.
        SLog.info("pickFile")

        actionWithPermission(_mActivity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            "上傳文件",
            H5MainFragmentPickFileCallback(this))
    }

    /**
     * Forwards the Hawk launch parameters to the page's operationSync handler. It does nothing if
     * there are none or the page has not finished loading. The keys are deleted before the call,
     * so each set of parameters is sent only once, whichever trigger runs first.
     */
    fun redirectToLaunchUrl() {
        val h5LaunchAppParams: String = Hawk.get("h5_launch_app_params", "")
        SLog.info("isPageFinished[%s], h5LaunchAppParams[%s]", isPageFinished, h5LaunchAppParams)

        if (StringUtil.isEmpty(h5LaunchAppParams)) {
            return
        }

        if (isPageFinished) {
            Hawk.delete("launch_app_params")
            Hawk.delete("h5_launch_app_params")
            SLog.info("PARAMS[%s]", Arrays.toString(arrayOf(h5LaunchAppParams)))


            mWebView.callHandler("operationSync", arrayOf<Any?>(h5LaunchAppParams), object : OnReturnValue<String?> {
                override fun onValue(retValue: String?) {
                    SLog.info("retValue[%s]", retValue)
                }
            })
        }
    }

    /**
     * Records the foreground status for getAppStatusSync and tells the page through appStatusSync.
     * It then retries forwarding launch parameters that arrived while the page was hidden.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()

        Hawk.put("h5_page_status", H5_PAGE_STATUS_FOREGROUND)

        // 通知h5頁面來到前台
        val params = EasyJSONObject.generate(
            "appStatus", H5_PAGE_STATUS_FOREGROUND
        )

        mWebView.callHandler("appStatusSync", arrayOf<Any?>(params.toString()), object : OnReturnValue<String?> {
            override fun onValue(retValue: String?) {
                SLog.info("retValue[%s]", retValue)
            }
        })

        redirectToLaunchUrl()
    }

    /**
     * Records the background status for getAppStatusSync and tells the page, mirroring
     * onSupportVisible.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()

        Hawk.put("h5_page_status", H5_PAGE_STATUS_BACKGROUND)
        // 通知h5頁面來到後台
        val params = EasyJSONObject.generate(
            "appStatus", H5_PAGE_STATUS_BACKGROUND
        )
        mWebView.callHandler("appStatusSync", arrayOf<Any?>(params.toString()), object : OnReturnValue<String?> {
            override fun onValue(retValue: String?) {
                SLog.info("retValue[%s]", retValue)
            }
        })

    }

    /**
     * The status strings are the values stored under "h5_page_status" and sent to the page. The
     * share constants match the platformType and mediaType numbers the page sends in shareAsync.
     */
    companion object {
        const val SCAN_QR_CODE_SCENE_NORMAL = 1 // 正常情況下使用的場景
        const val SCAN_QR_CODE_SCENE_TEST = 2 // 測試地址

        // H5頁面狀態
        const val H5_PAGE_STATUS_BACKGROUND = "0" // 后台
        const val H5_PAGE_STATUS_FOREGROUND = "1" // 前台

        const val SHARE_TYPE_WEIXIN = 0 // 微信
        const val SHARE_TYPE_TIMELINE = 1 // 微信朋友圈
        const val SHARE_TYPE_FACEBOOK = 2 // facebook


        const val SHARE_MEDIA_TYPE_LINK = 1 // 分享鏈接
        const val SHARE_MEDIA_TYPE_IMAGE = 2 // 分享圖片

        /**
         * Creates the fragment with an empty arguments bundle, so getArguments() is never null.
         */
        @JvmStatic
        fun newInstance(): H5MainFragment {
            val fragment = H5MainFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
