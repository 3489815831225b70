/*
 * Routes the text read by the QR scanner to a screen or an event. handleQRCodeResult returns early
 * on a null receiver, missing extras, a result_type other than 1, or a missing result_string. It
 * then trims the text and tests it in a fixed order: URL, tw_member_ prefix, verificate prefix,
 * nine digits, and finally anything else. URLs split three ways: a /web/store/{id} path opens the
 * shop, and hosts containing twant or the LAN host are resolved by the server and passed to
 * handleClickLink. Any other URL opens in H5GameFragment after the user confirms.
 */
package com.daldatix.twant.mannager

import android.content.Context
import android.content.Intent
import android.util.Log

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.constant.ScanQrCodeSource
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.fragment.H5GameFragment
import com.daldatix.twant.fragment.MemberInfoFragment
import com.daldatix.twant.fragment.QrCodeResultFragment
import com.daldatix.twant.fragment.ShopMainFragment
import com.daldatix.twant.interfaces.OnConfirmCallback
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.TwConfirmPopup
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk

import java.io.IOException
import java.util.regex.Pattern

import okhttp3.Call

/**
 * 处理二維碼掃碼結果
 */
fun Context?.handleQRCodeResult(data: Intent?) = run {
    if (this@handleQRCodeResult == null) return@run
    val extras = data?.extras ?: return@run
    SLog.info("handleQRCodeResult")
    // A missing key reads as 0, so it is treated like a failed decode.
    val resultType = extras.getInt("result_type")
    if (resultType != 1) {
        ToastUtil.error(this@handleQRCodeResult, "解析二維碼失敗")
        return@run
    }
    var resultString = extras.getString("result_string")

    if (resultString == null) {
        ToastUtil.error(this@handleQRCodeResult, "無效的二維碼")
        return@run
    }

    SLog.info("解析结果[%s]", resultString)
    // The text is trimmed before all matching, so padding such as " 123456789 " still fits the
    // nine-digit pattern.
    resultString = resultString.trim()

    // The pattern needs exactly nine digits: "123456789" matches, while "12345678" and
    // "1234567890" do not. It is tested only after the URL and prefix branches.
    val p = Pattern.compile("^[0-9]{9}$")
    val m1 = p.matcher(resultString)

    if (StringUtil.isUrlString(resultString)) { // 是URL
        // 如果是商店二維碼，路徑中含有 /web/store/{storeId}
        val pattern = Pattern.compile("/web/store/(\\d+)")
        val m = pattern.matcher(resultString)

        if (m.find()) {
            val storeIdStr = m.group(1)
            SLog.info("storeIdStr[%s]", storeIdStr)
            val storeId = storeIdStr?.toIntOrNull()

            if (storeId != null) {
                Util.startFragment(ShopMainFragment.newInstance(storeId))
            }

            return@run
        }

        // This is a case-sensitive substring test over the whole text, query included, not only
        // the host.
        if (resultString.contains("twant") || resultString.contains(com.daldatix.twant.config.Config.QR_LAN_HOST)) {
            SLog.info("threadId[%s]", Thread.currentThread().id)

            val params = EasyJSONObject.generate(
                "url", resultString
            )

            Api.postUI("/app/home/v2/index/qrCodeUrl", params, object : UICallback() {
                override fun onFailure(call: Call, e: IOException) {
                    ToastUtil.showNetworkError(this@handleQRCodeResult, e)
                }

                override fun onResponse(call: Call, response: String) {
                    try {
                        SLog.info("responseStr[%s]", response)

                        val responseObj = EasyJSONObject.parse(response) as EasyJSONObject

                        // A reported error is toasted and ends handling without navigation.
                        if (ToastUtil.checkError(
                                this@handleQRCodeResult,
                                responseObj
                            )
                        ) return
                        // The server's datas.linkType and datas.linkValue drive navigation, with
                        // 0, false and FromType.QR_CODE as the remaining arguments.
                        val linkValue = responseObj.optString("datas.linkValue")
                        handleClickLink(
                            responseObj.optString("datas.linkType"),
                            linkValue,
                            0,
                            false,
                            FromType.QR_CODE
                        )
                    } catch (e: Exception) {
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    }
                }
            })
        } else {
            // Other URLs open only after the user taps the confirm button; cancelling does
            // nothing.
            val msg = "該二維碼不屬於新奇站NewkiLand，是否打開？"
            XPopup.Builder(this@handleQRCodeResult)
                .asCustom(
                    TwConfirmPopup(
                        this@handleQRCodeResult,
                        msg,
                        null, "打開", "取消",
                        object : OnConfirmCallback {
                            override fun onYes() {
                                Util.startFragment(
                                    H5GameFragment.newInstance(
                                        resultString
                                    )
                                )
                            }

                            override fun onNo() {

                            }
                        })
                )
                .show()
        }
    } else if (resultString.startsWith("tw_member_")) {
        // The prefix tw_member_ is ten characters long, so "tw_member_abc" yields "abc".
        val memberName = resultString.substring(10)
        SLog.info("memberName[%s]", memberName)

        Util.startFragment(
            MemberInfoFragment.newInstance(
                memberName
            )
        )
    } else if (resultString.startsWith(QrCodeType.verificate.prefixStr)) {
        // 自提取货扫码核销
        val scanQrCodeSource = Hawk.get("scan_qr_code_source", -1)

        SLog.info("自提取货扫码核销, scanQrCodeSource[%d]", scanQrCodeSource)

        // Hawk's default of -1 matches no ScanQrCodeSource ordinal, so a missing or other source
        // posts nothing. The payload is the text after tw:verificate:, so "tw:verificate:ABC"
        // gives "ABC".
        if (scanQrCodeSource != null && scanQrCodeSource == ScanQrCodeSource.HOME_FRAGMENT.ordinal) {
            EBMessage.postMessage(
                EBMessageType.MESSAGE_TYPE_HOME_FRAGMENT_SELLER_TO_VERIFICATE,
                resultString.substring(
                    QrCodeType.verificate.prefixStr.length
                )
            )
        } else if (scanQrCodeSource != null && scanQrCodeSource == ScanQrCodeSource.SELLER_HOME_FRAGMENT.ordinal) {
            EBMessage.postMessage(
                EBMessageType.MESSAGE_TYPE_SELLER_TO_VERIFICATE,
                resultString.substring(
                    QrCodeType.verificate.prefixStr.length
                )
            )
        }
    } else if (m1.matches()) {
        SLog.info("result[%s]", resultString)
        EBMessage.postMessage(EBMessageType.MESSAGE_EXCHANGE_CODE, resultString)
    } else { // 無效的URL
        // Text that matches no rule, including non-URL strings, is shown as it is.
        Util.startFragment(
            QrCodeResultFragment.newInstance(
                resultString
            )
        )
    }
}
