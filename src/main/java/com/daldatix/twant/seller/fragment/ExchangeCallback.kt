/*
 * Handles the server reply to a voucher-code lookup. It scans the data.extractCode array for the
 * entry equal to codeText and checks refund state before usage state; any blocking state ends in a
 * toast. Only an entry that passes both checks opens a confirmation popup, whose confirm button
 * calls the fragment's postExchange with the same code. Both outcomes first clear the fragment's
 * handleVertification flag.
 */
package com.daldatix.twant.seller.fragment

import android.util.Log
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.interfaces.OnConfirmCallback
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.widget.TwConfirmPopup
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import okhttp3.Call
import java.io.IOException

internal class ExchangeCallback(private val fragment: SellerHomeFragment, private val codeText:String) : UICallback() {
    override fun onFailure(call: Call, e: IOException) {
        fragment.handleVertification = false
        ToastUtil.showNetworkError(fragment._mActivity, e)
    }

    override fun onResponse(call: Call, responseStr: String) {
        fragment.handleVertification = false
        SLog.info("responseStr[%s]", responseStr)
        val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
        try {
            if (responseObj.exists("code")) {
                val code = responseObj.getInt("code")
                // Only a 200 reply carrying data.extractCode is scanned. For example, code 500, or
                // 200 without that array, falls to the else branch and shows msg. A reply with no
                // code field shows nothing at all.
                if (code == 200 && responseObj.exists("data.extractCode")) {
                    val code = responseObj.getArray("data.extractCode")
                    // Entries whose code differs from codeText are skipped, so no match means no
                    // feedback. Each matching entry runs the checks and may open its own popup.
                    for (data in code) {
                        data as EasyJSONObject
                        if (data.getString("code") == codeText) {
                            // Refund status 1 (refunded) or 2 (refund in progress) stops here,
                            // before status is read.
                            val refundStatus = data.getInt("refundStatus")
                            if (refundStatus == 1) {
                                ToastUtil.error(fragment._mActivity, "券已退款，不可使用")
                                return
                            } else if (refundStatus == 2) {
                                ToastUtil.error(fragment._mActivity, "券退款中，不可使用")
                                return
                            }
                            val status = data.getInt("status")
                            SLog.info("refundStatusyes  status%S"+refundStatus,status)
                            // Status 1, 2 and 3 each block use with a toast; any other value falls
                            // through to the confirmation popup.
                            if (status == 1) {
                                ToastUtil.error(fragment._mActivity, "券未到使用時間，不可使用")
                                return
                            } else if (status == 2) {
                                ToastUtil.success(fragment._mActivity, "券已使用，不可使用")
                                return
                            }else if (status == 3) {
                                ToastUtil.success(fragment._mActivity, "券已過期，不可使用")
                                return
                            }
                            SLog.info("refundStatusyes  status%S"+refundStatus,status)
                            val customPopupView = TwConfirmPopup(fragment._mActivity, "確定核銷", null, "確認", "取消",
                                object : OnConfirmCallback {
                                    // Only confirming posts the exchange; cancelling does nothing
                                    // and leaves the code unused.
                                    override fun onYes() {
                                        SLog.info("yes")
                                        fragment.postExchange(codeText)
                                    }

                                    override fun onNo() {
                                    }
                                })
                            // 将自定义的popup view给填充弹窗
                            XPopup.Builder(fragment._mActivity)
                                .asCustom(customPopupView)
                                .show()
                        }
                    }
                } else {
                    val msg = responseObj.getSafeString("msg")
                    ToastUtil.success(fragment._mActivity, msg)
                }
            }
        } catch (e: Exception) {
            // Parsing or type errors inside the scan are only logged, so the user sees no message.
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }

}
