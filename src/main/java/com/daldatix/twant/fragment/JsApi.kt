/*
 * Exposes two JavaScript-callable methods to a dsbridge web page. testSyn returns the message with
 * a suffix, and testAsyn delivers a suffixed copy through the handler before returning.
 */
package com.daldatix.twant.fragment

import android.content.Context
import android.webkit.JavascriptInterface

import com.belnoren.lib_common.utils.SLog

import wendu.dsbridge.CompletionHandler

class JsApi(val context: Context) {

    @JavascriptInterface
    fun testSyn(msg: Any): String {
        SLog.info("testSyn")
        return msg.toString() + "［syn call］"
    }

    @JavascriptInterface
    fun testAsyn(msg: Any, handler: CompletionHandler<String>) {
        SLog.info("testAsyn")
        handler.complete(msg.toString() + " [ asyn call]")
        SLog.info("XXXX")
    }

}
