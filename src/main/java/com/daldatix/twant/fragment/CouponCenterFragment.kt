/*
 * Shows a paged coupon center: each page from "/voucherCenter/home" becomes typed rows in
 * couponCenterItemList (1 banner, 2 section header, 3 coupon), and the user can claim a coupon or
 * open where it is used. loadData and onLoadMoreRequested share currPage, hasMore, step and
 * allCouponList. While step is STEP_SELECTED_COUPON, recommended coupons are shown and the general
 * couponList is held back in allCouponList. Once there is no next page or no recommendations, step
 * switches to STEP_ALL_COUPON: a header and the held items are added, and later general coupons
 * are appended directly. onViewCreated builds the adapter before the first loadData, because every
 * response callback uses it.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.snailpad.easyjson.EasyJSONArray
import cn.snailpad.easyjson.EasyJSONObject

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.lib_net.model.WebSliderItem
import com.daldatix.twant.R
import com.daldatix.twant.adapter.CouponCenterAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.entity.CouponCenterItem
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog

import java.io.IOException

import okhttp3.Call

/**
 * Acts as its own back/"my coupon" click handler and as the adapter's load-more listener, so the
 * paging state below is read by both onLoadMoreRequested and the network callbacks.
 */
class CouponCenterFragment : BaseFragment(), View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    lateinit var rvList: RecyclerView
    lateinit var adapter: CouponCenterAdapter
    /**
     * Count of pages parsed without error; the next request is always currPage + 1, so it starts
     * at 0 and the first request asks for page 1.
     */
    var currPage = 0
    /**
     * Copied from the last successful response; it stays false until then, so a load-more request
     * before any response only disables load-more.
     */
    var hasMore = false
    /**
     * Backing list for the adapter in display order; click positions and receiveVoucher index
     * straight into it.
     */
    val couponCenterItemList = mutableListOf<CouponCenterItem>()

    /**
     * 当前的查询步驟
     * 1. 當前可領, 查詢推薦
     * 2. 查詢所有
     */
    var step = STEP_SELECTED_COUPON

    /**
     * 全部優惠劵
     */
    val allCouponList = mutableListOf<CouponCenterItem>()

    companion object {
        // 當前可領, 查詢推薦
        const val STEP_SELECTED_COUPON = 1
        // 查詢所有
        const val STEP_ALL_COUPON = 2

        @JvmStatic
        fun newInstance(): CouponCenterFragment {
            val fragment = CouponCenterFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coupon_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Util.setOnClickListener(view, R.id.btn_back, this)
        Util.setOnClickListener(view, R.id.btn_goto_my_coupon, this)

        rvList = view.findViewById(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(_mActivity)

        // The adapter is built over the same list object that loadData later passes to setNewData,
        // which keeps adapter positions equal to indexes in couponCenterItemList.
        adapter = CouponCenterAdapter(couponCenterItemList)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                val item = couponCenterItemList[position]

                // 3: 優惠券項
                if (3 == item.itemViewType) {
                    // A coupon already claimed opens its shop when storeId is positive; otherwise
                    // it opens a goods search with an empty keyword.
                    if (item.memberIsReceive == 1) {
                        if (item.storeId > 0) {
                            Util.startFragment(ShopMainFragment.newInstance(item.storeId))
                        } else {
                            Util.startFragment(SearchResultFragment.newInstance(SearchType.GOODS.name, EasyJSONObject.generate("keyword", "").toString()))
                        }
                    } else { // 沒有領取的時候
                        // An unclaimed coupon is claimed by its searchSn; the row position is kept
                        // so the row can be refreshed once the request succeeds.
                        receiveVoucher(position, item.searchSn)
                    }
                }
            }
        }

        adapter.setEnableLoadMore(true)
        // Load-more is bound to rvList, so reaching the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvList)
        rvList.adapter = adapter

        // currPage is 0 here, so this requests page 1, the only page that adds the banner and the
        // recommended-coupon header.
        loadData(currPage + 1)
    }

    /**
     * Claims a coupon for the logged-in member. With no token it only logs and returns, so the row
     * stays unclaimed and the user sees no message. On success it changes only the row at the
     * given position.
     */
    private fun receiveVoucher(position: Int, searchSn: String) {
        val token = User.getToken()
        if (StringUtil.isEmpty(token)) {
            SLog.info("Error!token 為空")
            return
        }

        val params = EasyJSONObject.generate(
            "token", token,
            "searchSn", searchSn
        )
        SLog.info("params[%s]", params)
        Api.postUI("/member/coupon/receive/search", params, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                // Network failures are reported through uploadAppLog with the exception message,
                // and a network-error toast is shown.
                LogUtil.uploadAppLog("/member/coupon/receive/search", params.toString(), "", e.message)
                ToastUtil.showNetworkError(context, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                SLog.info("responseStr[%s]", responseStr)
                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject

                // An error reply is shown by checkError, uploaded with the raw response, and
                // leaves the row unchanged.
                if (ToastUtil.checkError(context, responseObj)) {
                    LogUtil.uploadAppLog("/member/coupon/receive/search", params.toString(), responseStr, "")
                    return
                }

                ToastUtil.success(context, "領取成功")
                couponCenterItemList[position].memberIsReceive = 1
                adapter.notifyItemChanged(position)
            }
        })
    }

    /**
     * Fetches one page of 20 items and adds rows to couponCenterItemList, then hands the whole
     * list back to the adapter. Each call only appends rows; nothing is removed or replaced.
     */
    fun loadData(page: Int) {
        Api.getUI("/voucherCenter/home", EasyJSONObject.generate(
            "token", User.getToken(),
            "page", page,
            "pageSize", 20,
            "tc", 2,
        ), object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(_mActivity, e)
                // currPage is not advanced on failure, so the next load-more asks for the same
                // page again.
                adapter.loadMoreFail()
            }

            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)

                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject

                    if (ToastUtil.checkError(_mActivity, responseObj)) {
                        adapter.loadMoreFail()
                        return
                    }

                    // When the server reports no next page, load-more is ended and disabled, so
                    // this is the last request for the screen.
                    hasMore = responseObj.getBoolean("datas.pageEntity.hasMore")
                    SLog.info("hasMore[%s]", hasMore)
                    if (!hasMore) {
                        adapter.loadMoreEnd()
                        adapter.setEnableLoadMore(false)
                    }

                    val recommendCouponList = responseObj.getSafeArray("datas.recommendCouponList")
                    var couponList: EasyJSONArray
                    var memberIsReceive: Int
                    var searchSn: String
                    var storeId: Int
                    var storeName: String
                    var couponPrice: Double
                    var storeFigureImage: String
                    var limitAmountText: String
                    var usableClientTypeText: String
                    var useGoodsRangeText: String

                    // Banner and recommended-coupon header rows are added only for page 1. The
                    // banner is one WebSliderItem built from sliderInfo, and the header is skipped
                    // when there are no recommendations.
                    if (page == 1) {
                        // 第一次的時候，獲取廣告内容
                        if (responseObj.exists("datas.sliderInfo")) {
                            val sliderInfo = responseObj.getSafeObject("datas.sliderInfo")

                            if (!Util.isJsonObjectEmpty(sliderInfo)) {
                                val sliderList = mutableListOf<WebSliderItem>()
                                val image = sliderInfo.optString("image")
                                val linkType = sliderInfo.optString("linkType")
                                val linkValue = sliderInfo.optString("linkValue")
                                sliderList.add(WebSliderItem(image, linkType, linkValue))

                                // 1: 廣告項
                                couponCenterItemList.add(CouponCenterItem(1, 0, sliderList, "", 0, 0, "", 0.0, "", "", "", ""))
                            }
                        }

                        // 添加推薦優惠劵标题
                        if (recommendCouponList.length() > 0) { // 若沒有推薦券,則不添加
                            couponCenterItemList.add(CouponCenterItem(2, 1, null, "", 0, 0, "", 0.0, "", "", "", ""))
                        }
                    }
                    // Recommended coupons become rows only during the first step; after the switch
                    // they are ignored even if later pages include them.
                    if (step == STEP_SELECTED_COUPON) { // 若是可領券頁面
                        // 添加推薦优惠劵
                        for (elem in recommendCouponList) {
                            val couponItem = elem as EasyJSONObject
                            memberIsReceive = couponItem.optInt("memberIsReceive")
                            searchSn = couponItem.optString("searchSn")
                            storeId = couponItem.optInt("storeId")
                            storeName = couponItem.optString("storeName")
                            couponPrice = couponItem.optDouble("couponPrice")
                            storeFigureImage = couponItem.getSafeString("storeFigureImage")
                            limitAmountText = couponItem.optString("limitAmountText")
                            usableClientTypeText = couponItem.optString("usableClientTypeText")
                            useGoodsRangeText = couponItem.optString("useGoodsRangeText")

                            couponCenterItemList.add(CouponCenterItem(3, 0, null, searchSn, memberIsReceive, storeId, storeName, couponPrice, storeFigureImage, limitAmountText, usableClientTypeText, useGoodsRangeText))
                        }
                    }

                    couponList = responseObj.getSafeArray("datas.couponList")

                    // Example: page 1 has hasMore true and 3 recommendations, so its general
                    // coupons are held back. Page 2 has hasMore false, so step switches; the
                    // header and the held page-1 coupons are added, and page 2's general coupons
                    // are then appended by the loop below. If page 1 has no recommendations, the
                    // switch happens at once.
                    if (step == STEP_SELECTED_COUPON && (!hasMore
                                || recommendCouponList.length() == 0)) { // 當只查到可領券，并在沒有更多或推薦券列表為空的時候轉爲查詢所有券
                        step = STEP_ALL_COUPON

                        // The "all coupons" header is added only when there is something to show
                        // under it, either held items or items in this page.
                        if (allCouponList.size > 0 || couponList.length() > 0) {
                            // 添加所有优惠劵标题
                            couponCenterItemList.add(
                                CouponCenterItem(
                                    2, STEP_ALL_COUPON,
                                    null, "", 0, 0, "", 0.0, "", "", "", ""
                                )
                            )
                            // step never returns to STEP_SELECTED_COUPON, so the held items are
                            // copied into the display list only once.
                            couponCenterItemList.addAll(allCouponList)
                        }
                    }

                    // 然後添加列表中的優惠卷
                    var item: CouponCenterItem
                    for (elem in couponList) {
                        val couponItem = elem as EasyJSONObject

                        memberIsReceive = couponItem.optInt("memberIsReceive")
                        searchSn = couponItem.optString("searchSn")
                        storeId = couponItem.optInt("storeId")
                        storeName = couponItem.optString("storeName")
                        couponPrice = couponItem.optDouble("couponPrice")
                        storeFigureImage = couponItem.getSafeString("storeFigureImage")
                        limitAmountText = couponItem.optString("limitAmountText")
                        usableClientTypeText = couponItem.optString("usableClientTypeText")
                        useGoodsRangeText = couponItem.optString("useGoodsRangeText")

                        item = CouponCenterItem(
                            3, 0, null,
                            searchSn, memberIsReceive, storeId, storeName, couponPrice,
                            storeFigureImage, limitAmountText, usableClientTypeText, useGoodsRangeText
                        )

                        // 查询所有优惠劵的記錄到另外的 list
                        if (step == STEP_SELECTED_COUPON) {
                            // Held back until the step switch, so general coupons do not appear
                            // between recommended ones.
                            allCouponList.add(item)
                        } else if (step == STEP_ALL_COUPON) {
                            couponCenterItemList.add(item)
                        }
                    }

                    adapter.loadMoreComplete()
                    // Passing the same list reference refreshes the adapter with every row built
                    // so far.
                    adapter.setNewData(couponCenterItemList)
                    // Incremented only after a fully parsed page, so a later load-more asks for
                    // the following page.
                    ++currPage
                } catch (e: Exception) {
                    // A parsing exception is only logged; currPage is not advanced and the
                    // adapter's load-more state is not updated for this page.
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    /**
     * Hides the soft-input popup and returns true, which marks the back event as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")

        hideSoftInputPop()
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                // The back button does the same as a system back press: it only calls
                // hideSoftInputPop.
                hideSoftInputPop()
            }
            R.id.btn_goto_my_coupon -> {
                Util.startFragment(CouponFragment.newInstance())
            }
        }
    }

    /**
     * Called by the adapter at the end of the list. When there is no next page it turns load-more
     * off instead of sending another request.
     */
    override fun onLoadMoreRequested() {
        SLog.info("onLoadMoreRequested")
        if (!hasMore) {
            adapter.setEnableLoadMore(false)
            return
        }

        loadData(currPage + 1)
    }
}
