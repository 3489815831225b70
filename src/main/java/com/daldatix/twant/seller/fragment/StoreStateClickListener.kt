/*
 * Toggles the seller's store open state from a switch click. It posts the flipped state to
 * /member/seller/isOpen and stores it in the fragment only once the server accepts it. The
 * missing-token, network-error and error-reply paths call updateSwitchButton, so the switch is
 * redrawn from the unchanged storeState.
 */
package com.daldatix.twant.seller.fragment

import android.util.Log
import android.view.View
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.belnoren.lib_common.utils.SLog
import okhttp3.Call
import java.io.IOException

    internal class StoreStateClickListener(private val fragment: SellerHomeFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val token = User.getToken()
            // Without a login token nothing is sent, and the switch is reset to the current state.
            if (StringUtil.isEmpty(token)) {
                fragment.updateSwitchButton()
                return
            }
            // Maps 0 to 1 and 1 to 0.
            val newStoreState: Int = 1 - fragment.storeState

            val jsonObject = EasyJSONObject.generate("token", token, "state", newStoreState)
            Api.postUI("/member/seller/isOpen", jsonObject, object: UICallback() {
                override fun onFailure(call: Call, e: IOException) {
                    // Network failures are uploaded with the request body and an empty response.
                    LogUtil.uploadAppLog("/member/seller/isOpen", jsonObject.toString(), "", e.message)
                    fragment.updateSwitchButton()
                    ToastUtil.showNetworkError(fragment._mActivity, e)
                }

                override fun onResponse(call: Call, responseStr: String) {
                    SLog.info("responseStr[%s]", responseStr)
                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject

                    // An error reply is uploaded with the request body and the reply, and the
                    // switch is reverted.
                    if (ToastUtil.checkError(fragment._mActivity, responseObj)) {
                        LogUtil.uploadAppLog("/member/seller/isOpen", jsonObject.toString(), responseStr, "")
                        fragment.updateSwitchButton()
                        return
                    }

                    try {
                        val msg = responseObj.getSafeString("datas.success")
                        ToastUtil.success(fragment._mActivity, msg)
                        // storeState changes only here, after success, and the switch is redrawn
                        // afterwards.
                        fragment.storeState = newStoreState
                        fragment.updateSwitchButton()

                    } catch (e: Exception) {
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    }
                }
            })
        }
    }
