/*
 * Answers a dsbridge call with clipboard text: ClipboardUtils hands over the text, which is
 * wrapped in JSON and passed as a string to the handler given at construction.
 */
package com.daldatix.twant.fragment

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.twant.util.ClipboardUtils
import com.belnoren.lib_common.utils.SLog

import wendu.dsbridge.CompletionHandler

class H5MainFragmentClipboardCallback(var handler: CompletionHandler<String?>?) : ClipboardUtils.Function {

    override fun invoke(clipBoardText: String?) {
        SLog.info("clipBoardText[%s]", clipBoardText)
        // A null clipboard still yields code 200, with empty data.
        val clipBoardData = EasyJSONObject.generate("code", 200,
                "data", clipBoardText ?: "")

        SLog.info("clipBoardData[%s]", clipBoardData)
        handler?.complete(clipBoardData.toString())
    }
}
