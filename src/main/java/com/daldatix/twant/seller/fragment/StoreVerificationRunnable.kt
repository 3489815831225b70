/*
 * Looks up a pickup order by its take code and shows it to the seller. run() builds a loading
 * popup, issues a GET to /member/seller/orders/take/order/{code}, and dismisses the popup on every
 * outcome. A successful reply is deserialized with Gson into a TwantResponse of TakeOrdersVo. If
 * the order's store is in the fragment's verificationStoreIdList, its goods with a positive
 * ifoodmacauCount go to a verification list popup; otherwise the order info popup is shown. The
 * fragment must be attached, since requireContext is called both before the request and inside the
 * callback.
 */
package com.daldatix.twant.seller.fragment

import android.content.Context
import android.util.Log
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.model.takecode.TakeOrdersVo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.util.ApiType
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.CancelAfterVerificationListPopup
import com.daldatix.twant.widget.TakeCodeOrderInfoPopup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import okhttp3.Call
import java.io.IOException
import java.lang.reflect.Type

    internal class StoreVerificationRunnable(private val seller: SellerHomeFragment, private val code: String) : Runnable {
        override fun run() {
            fun initLoadingPopup(): BasePopupView? {
                val loadingPopup = Util.createLoadingPopup(seller.context)
                return loadingPopup
            }

            val loadingPopup = initLoadingPopup()
            // The cast throws ClassCastException unless the fragment is also a BaseFragment.
            val baseFragment = seller as BaseFragment
            val path = "/member/seller/orders/take/order/${code}"
            // Fixed to Get, so only the getUI branch below runs.
            val apiType = ApiType.Get
            val context: Context = baseFragment.requireContext()
            SLog.info("path[$path] params[%s]", null)
            // 请求路径统一以 / 开头
            val realPath = if (path.startsWith("/")) path else "/$path"
            val callback = object : UICallback() {
                override fun onFailure(call: Call, e: IOException) {
                    ToastUtil.showNetworkError(context, e)
                    loadingPopup?.dismiss()
                }

                override fun onResponse(call: Call, responseStr: String) {
                    try {
                        // Dismissed first so the popup closes even when parsing below throws.
                        loadingPopup?.dismiss()
                        SLog.info("responseStr[%s]", responseStr)
                        if (Util.needSaveLoginResponse(path)) {
                            Util.updateH5LoginData(responseStr)
                        }

                        val jsonObject = EasyJSONObject.parse(responseStr) as EasyJSONObject
                        // Error replies are uploaded to the app log with the path and response,
                        // and the handler stops.
                        if (ToastUtil.checkError(context, jsonObject)) {
                            LogUtil.uploadAppLog(realPath, "", responseStr, "")
                            return
                        }
                        // The TypeToken keeps the generic argument, so Gson builds data as
                        // TakeOrdersVo rather than a map.
                        val time1: Type? = object : TypeToken<TwantResponse<out TakeOrdersVo>>() {}.type
                        val gson = Gson()
                        val data = gson.fromJson<Any>(responseStr, time1) as TwantResponse<*>
                        val twantEntity = data.data
                        // msg defaults to an empty string and is the toast text when no goods
                        // qualify.
                        val msg: String = data.msg ?: ""
                        if (twantEntity != null) {
                            twantEntity as TakeOrdersVo
                            // Orders from stores in this list get the verification popup; orders
                            // from other stores get the order info popup.
                            if (seller.verificationStoreIdList.contains(twantEntity.ordersVo.storeId)) {
                                val listVos = twantEntity.ordersVo.ordersGoodsVoList
                                // Empty results become null, so one check covers both a missing
                                // list and no qualifying goods. For counts [0, 2, 0] one item
                                // remains; for [0, 0] the toast shows msg instead.
                                val list = listVos?.filter { it.ifoodmacauCount > 0 }.let {
                                    if (it.isNullOrEmpty()) {
                                        null
                                    } else {
                                        it
                                    }
                                }
                                if (list == null) {
                                    ToastUtil.error(seller.context, msg)
                                } else {
                                    // The popup gets a mutable copy of the filtered list and the
                                    // order id, and has seller set to true.
                                    XPopup.Builder(seller.context).asCustom(
                                        CancelAfterVerificationListPopup(
                                            seller.requireContext(),
                                            list.toMutableList(),
                                            twantEntity.ordersVo.ordersId
                                        ).apply { this.seller = true }
                                    ).show()
                                }
                            } else {
                                XPopup.Builder(seller.context).asCustom(
                                    TakeCodeOrderInfoPopup(
                                        seller.requireContext(),
                                        twantEntity.ordersVo
                                    )
                                ).show()
                            }
                        } else {
                            // A reply with null data is only logged, with no message to the user.
                            SLog.info("$apiType --> 获取数据为空")
                        }
                    } catch (e: Exception) {
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    }
                }
            }
            loadingPopup?.show()
            try {
                when (apiType) {
                    ApiType.Get -> Api.getUI(realPath, null as EasyJSONObject?, callback)
                    ApiType.Post -> Api.postUI(realPath, null as EasyJSONObject?, callback)
                    ApiType.Put -> Api.putJsonUi(realPath, null as String?, callback)
                    ApiType.Delete -> Api.deleteUI(realPath, null as EasyJSONObject?, callback)
                    else -> {}
                }
            } catch (e: Exception) {
                // Covers a request call that throws before any callback runs, so the loading popup
                // does not stay open.
                loadingPopup?.dismiss()
                SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
            }
        }

    }
