/*
 * Shows the home screen as a list of floors loaded from the server, and also opens an order popup
 * for a take code that arrives by event bus. loadHomeV2 sends its request through the generic
 * requestData helper, and the helper's success callback posts the parsed info into the view model.
 * The observer set up in initViewObservable then rebuilds the floor list, folding every seckill,
 * group and bargain floor into one merged floor placed after a synthetic banner. onEBMessage only
 * stores a take code. onSupportVisible later uses it, first fetching the store id list and then
 * requesting the order by code.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeFloorType
import com.daldatix.lib_net.model.HomeV2Info
import com.daldatix.lib_net.model.takecode.TakeOrdersVo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.R
import com.daldatix.twant.activity.MainActivity
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.appserver.AppServiceImpl
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.databinding.FragmentV2HomeBinding
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.entity.SimpleCallbackData
import com.daldatix.twant.fragment.MainFragment
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.util.ApiType
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.CancelAfterVerificationListPopup
import com.daldatix.twant.widget.TakeCodeOrderInfoPopup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnoren.lib_common.base.BaseTwantFragmentMVVM
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException

/**
 * Pairs FragmentV2HomeBinding with HomeV2ViewModel. The shown code rebuilds the list only from
 * homeV2Info, so a reload just needs to post a new value there.
 */
class HomeV2Fragment : BaseTwantFragmentMVVM<FragmentV2HomeBinding, HomeV2ViewModel>() {

    /**
     * Handed to the adapter when it is created. The fragment never writes to it directly, and
     * refreshes go through mAdapter.addAll.
     */
    private val data: MutableList<HomeFloorItemVo> = mutableListOf()

    override fun initData() {
        binding.rvList.adapter = mAdapter
        // The test button is hidden, so in normal use loading starts from onSupportVisible rather
        // than from this listener.
        binding.btnTest.visibility = View.GONE
        binding.btnTest.setOnClickListener {
            loadHomeV2()
        }
    }

    fun loadHomeV2() {
        // The request carries only the area string. success runs only for a non-null data field,
        // so a failed or empty response leaves homeV2Info and the list as they were.
        val params = EasyJSONObject.generate("area", Util.getAreaString())
        // Uses the lazily created loadPopup, so repeated loads show and dismiss the same popup
        // instance.
        requestData<HomeV2Info>(requireContext(), "/app/home/v2/index", params, loadPopup) { response, msg ->
            viewModel.homeV2Info.postValue(response)
        }

    }

    // 发起请求并把 TwantResponse 中的 data 解析为 T，解析成功后回调 success
    private inline fun <reified T> requestData(
        context: Context,
        path: String,
        params: Any?,
        loading: BasePopupView?,
        type: ApiType = ApiType.Get,
        checkError: Boolean = true,
        crossinline success: (T, String) -> Unit
    ) {
        SLog.info("path[$path] params[%s]", params)
        // Adds a missing leading slash, so "app/x" becomes "/app/x". The HTTP call and the error
        // upload use realPath, but needSaveLoginResponse still receives the path as passed in.
        var realPath = path
        if (!path.startsWith("/")) {
            realPath = "/$realPath"
        }
        val callback = object : UICallback() {
            override fun onFailure(call: Call?, e: IOException?) {
                // A network failure only shows a toast and dismisses the popup; success is never
                // called.
                ToastUtil.showNetworkError(context, e)
                loading?.dismiss()
            }

            override fun onResponse(call: Call?, responseStr: String?) {
                // The try covers parsing and the success callback, so an exception from either is
                // logged and goes no further.
                try {
                    // Dismissing first closes the popup whether the response is then used,
                    // rejected or throws.
                    loading?.dismiss()
                    SLog.info("responseStr[%s]", responseStr)
                    if (Util.needSaveLoginResponse(path)) {
                        Util.updateH5LoginData(responseStr)
                    }
                    val responseObj = EasyJSONObject.parse<EasyJSONObject>(responseStr)
                    // With checkError on, a response that ToastUtil.checkError flags is shown to
                    // the user and uploaded to the log with its path and body, and it is not
                    // parsed further.
                    if (checkError && ToastUtil.checkError(context, responseObj)) {
                        LogUtil.uploadAppLog(realPath, "", responseStr, "")
                        return
                    }
                    if (responseStr != null) {
                        // Because T is reified in this inline function, the TypeToken keeps the
                        // full generic type and Gson builds a T for data instead of a generic map.
                        val response: TwantResponse<T> =
                            Gson().fromJson(responseStr, object : TypeToken<TwantResponse<T>>() {}.type)
                        val responseData = response.data
                        // A null data field ends the call with only a log line, and that line
                        // names the request type, not the path.
                        if (responseData != null) {
                            success(responseData, response.msg ?: "")
                        } else {
                            SLog.info("$type --> 获取数据为空")
                        }
                    }
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        }
        // The popup is shown before dispatch. Each way out of the request dismisses it: failure, a
        // response, or a throw while dispatching.
        loading?.show()
        try {
            // params must match the method. Get, Post and Delete take an EasyJSONObject and Put
            // takes a String; a value of any other type reaches the API as null through the safe
            // cast.
            when (type) {
                ApiType.Get -> Api.getUI(realPath, params as? EasyJSONObject, callback)
                ApiType.Post -> Api.postUI(realPath, params as? EasyJSONObject, callback)
                ApiType.Put -> Api.putJsonUi(realPath, params as? String, callback)
                ApiType.Delete -> Api.deleteUI(realPath, params as? EasyJSONObject, callback)
                else -> {}
            }
        } catch (e: Exception) {
            loading?.dismiss()
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }

    /**
     * Lazy, so _mContext is read on first use in initData rather than when the fragment is
     * constructed.
     */
    private val mAdapter by lazy { HomeAdapter(_mContext, data) }

    override fun initViewObservable() {
        viewModel.homeV2Info.observe(this) {
            SLog.info("%s", it.toString())

            // The synthetic banner and the merged floor are built with the same groupList
            // instance. Example: [seckill, notice, bargain] sets insertPosition to 0 at seckill,
            // appends notice, and bargain only joins groupList, giving [banner, seckill(merged),
            // notice].
            val newDataList = mutableListOf<HomeFloorItemVo>()
            val groupList: MutableList<HomeFloorItemVo> = mutableListOf()
            var insertPosition = 0
            var insertedSeckill = false


            /*
             * 在 banner 后面，把 seckill、group、bargain 这几类活动楼层
             * 合并成一个 seckill 楼层插入
             */

            newDataList.add(HomeFloorItemVo(HomeFloorType.banner.name, 0, null, null, 0, 0, false, groupList))


            for ((index, vo) in it.indexParams.withIndex()) {
                SLog.info("楼层type ===》%s", vo.floorType)
                when (vo.floorType) {
                    HomeFloorType.seckill.name, HomeFloorType.group.name, HomeFloorType.bargain.name -> {
                        // 是活动, 添加到该楼层, 最后统一插入
                        groupList.add(vo)
                        // Only the place of the first activity floor is kept: its index in the
                        // filtered list, less the banner at position 0.
                        insertPosition = if (insertedSeckill) insertPosition else newDataList.size - 1
                        insertedSeckill = true
                    }

                    else -> newDataList.add(vo)
                }
            }
            // The merged floor goes in at insertPosition + 1 to make room for the synthetic banner
            // at position 0. Example: indexParams [notice, seckill, group] gives [banner, notice,
            // seckill(merged)].
            if (insertedSeckill) {
                newDataList.add(
                    insertPosition + 1, HomeFloorItemVo(
                        HomeFloorType.seckill.name, 1, null, null, 0, 0, false, groupList
                    )
                )
            }

            // addAll replaces the floors shown before.
            mAdapter.addAll(newDataList)
            // homeTop is refreshed after every rebuild, and also on visibility and on homeIndex
            // changes.
            binding.homeTop.update()

        }

        // Registers the homeIndex observer only when the host activity is a MainActivity; any
        // other host gets no banner updates from it.
        Util.findActivity(context).let { activity ->
            if (activity is MainActivity) {
                activity.mainViewModel.homeIndex.observe(this) { info ->
                    SLog.info("检测到变化")
                    binding.homeTop.update()
                    val rvList = binding.rvList
                    rvList.scrollToPosition(0)
                    // This assumes the banner is the first attached child. That only holds while
                    // the list is scrolled to the top, so the lookup is posted to run after the
                    // layout that applies scrollToPosition(0).
                    rvList.post {
                        rvList.children.firstOrNull().let {
                            if (it is HomeBannerView) {
                                it.updateBannerView(info.webSliderItem)
                            }
                        }
                    }
                }
            }
        }

    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = R.layout.fragment_v2_home

    /**
     * Returned to the MVVM base class as the binding variable id.
     */
    override fun initVariableId() = 6

    companion object {
        @JvmStatic
        fun newInstance(): HomeV2Fragment {
            return HomeV2Fragment()
        }
    }

    /**
     * Returning false leaves the back press to the default handling.
     */
    override fun onBackPressedSupport(): Boolean {
        return false
    }

    /**
     * Set by onEBMessage and cleared when the delayed popup runs. An empty value means no popup is
     * pending.
     */
    var verificationCode = ""
    /**
     * Filled from Util.getVerificationStoreIdList. showVerificationPopupReal checks the order's
     * store id against it to choose which popup to open.
     */
    var verificationStoreIdList = ArrayList<Int>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here pairs with unregistering in onDestroyView, so messages arrive only
        // while the view exists.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEBMessage(message: EBMessage) {
        when (message.messageType) {
            EBMessageType.MESSAGE_TYPE_HOME_FRAGMENT_SELLER_TO_VERIFICATE -> {
                // Only stores the code; the popup waits until the fragment next becomes visible.
                verificationCode = message.data.toString()
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        binding.homeTop.update()

        // Only the first attached child is checked, so the banner reloads only while it is laid
        // out at the top of the list.
        binding.rvList.children.firstOrNull().let {
            if (it is HomeBannerView) {
                it.reloadHomeData()
            }
        }

        // Loads only when no info has been received yet. Later visits reuse the value cached in
        // the view model.
        if (viewModel.homeV2Info.value == null) {
            loadHomeV2()
        }



        AppServiceImpl.getInstance().updateMainSelectedFragment(this, 0)
        MainFragment.getInstance()?.refreshMyRewardStatus()

        //核销码弹窗
        if (!StringUtil.isEmpty(verificationCode)) {
            // The code is cleared inside the runnable, 200 ms after the fragment becomes visible,
            // not at scheduling time.
            binding.rvList.postDelayed({
                showVerificationPopup(verificationCode)
                verificationCode = ""
            }, 200)
        }

    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()

    }

    fun showVerificationPopup(code: String) {
        Util.getVerificationStoreIdList(
            object : SimpleCallback {
                override fun onSimpleCall(data: Any?) {
                    data as SimpleCallbackData
                    // The order request is sent only when the callback's type is 6. Any other type
                    // ends the flow with nothing shown.
                    if (data.type == 6) {
                        verificationStoreIdList = data.data as ArrayList<Int>
                        showVerificationPopupReal(code)
                    }
                }
            }
        )
    }

    fun showVerificationPopupReal(code: String) {
        // Uses the default Get with checkError on, embeds the code in the path, and creates a
        // fresh loading popup for each call.
        requestData<TakeOrdersVo>(
            requireContext(), "/member/seller/orders/take/order/$code", null,
            Util.createLoadingPopup(context)
        ) { response, msg ->
            if (verificationStoreIdList.contains(response.ordersVo.storeId)) {
                // For a store in the list, only goods with a positive ifoodmacauCount open the
                // seller-mode verification list. If none qualify, the server's msg is shown as an
                // error. Orders from other stores show only the order info popup.
                response.ordersVo.ordersGoodsVoList?.filter { it.ifoodmacauCount > 0 }
                    ?.takeIf { it.isNotEmpty() }?.let { list ->
                        XPopup.Builder(context).asCustom(
                            CancelAfterVerificationListPopup(requireContext(),
                                list.toMutableList(),
                                response.ordersVo.ordersId).apply { seller = true }
                        ).show()
                    } ?: ToastUtil.error(context, msg)

            } else {
                XPopup.Builder(context).asCustom(
                    TakeCodeOrderInfoPopup(requireContext(), response.ordersVo)
                ).show()
            }
        }
    }


    /**
     * Created on first use and reused by every loadHomeV2 call.
     */
    private val loadPopup by lazy { Util.createLoadingPopup(context) }


}
