/*
 * Shows a web page inside a DWebView using the URL passed through newInstance. It registers a
 * JsApi object so page scripts can call into the app. File access, DOM storage and database
 * storage are enabled, and "app" is added to the user agent. A test button calls the page's
 * "addValue" handler and logs what it returns.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import com.daldatix.twant.R
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog

import wendu.dsbridge.DWebView
import wendu.dsbridge.OnReturnValue

/**
 * H5界面
 */
class H5Fragment : BaseFragment(), View.OnClickListener {
    lateinit var mWebView:DWebView
    var url = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_h5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Util.setOnClickListener(view, R.id.btn_back, this)
        Util.setOnClickListener(view, R.id.btn_test, this)


        this.mWebView = view.findViewById<DWebView>(R.id.web_view)
        // Registers JsApi with a null namespace, so its methods are reachable from the page's
        // scripts.
        mWebView.addJavascriptObject(JsApi(_mActivity), null)

        mWebView.getSettings().setAllowFileAccess(true)
        mWebView.getSettings().setDatabaseEnabled(true)
        mWebView.getSettings().setDomStorageEnabled(true)
        mWebView.getSettings().setJavaScriptEnabled(true)
        mWebView.getSettings().setBuiltInZoomControls(true)


        // webview style
        val settings = mWebView.settings
        // The suffix is added with no separator. For example, "...Safari/537.36" becomes
        // "...Safari/537.36app", which the loaded page can detect.
        settings.userAgentString = mWebView.settings.userAgentString + "app"


        // Setting even plain clients makes links open inside this WebView instead of going to an
        // outside browser.
        mWebView.webChromeClient = WebChromeClient()
        mWebView.webViewClient = WebViewClient()

        // If there is no "url" argument, the current field value is used, which newInstance has
        // already set.
        url = arguments?.getString("url") ?: url
        mWebView.loadUrl(url)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                hideSoftInputPop()
            }
            R.id.btn_test -> {
                // Passes 3 and 4 to the page's "addValue" handler. The result comes back later as
                // an Int through the callback and is only logged.
                mWebView.callHandler("addValue", arrayOf(3, 4), OnReturnValue<Int> { value ->
                    SLog.info("jsbridge call succeed,return value is " + value)
                })
            }
        }
    }

    /**
     * A back press does the same thing as the back button and reports that it was handled.
     */
    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")

        hideSoftInputPop()

        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String): H5Fragment {
            val fragment = H5Fragment()
            val bundle = Bundle()

            bundle.putString("url", url)
            fragment.setArguments(bundle)
            // url is also kept in the arguments Bundle, so it survives if the
            // fragment is recreated by the system.
            fragment.url = url
            return fragment
        }
    }
}
