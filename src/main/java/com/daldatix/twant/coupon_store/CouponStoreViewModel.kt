/*
 * Drives the group-buy coupon screens: each public method builds a path under finalBaseUrl,
 * usually with an EasyJSONObject body, and hands a suspend call to request, which runs it on
 * Dispatchers.IO in viewModelScope and routes the Result. Success data is posted to one of the
 * lazily created holders, and failures go to error unless the caller overrides that.
 * postRefundApply builds its request from the selections held in currRefundInfo, the value
 * loadRefundInfo posts.
 */
package com.daldatix.twant.coupon_store

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import cn.snailpad.easyjson.EasyJSONObject
import com.belnoren.lib_common.base.BaseViewModel
import com.belnoren.lib_common.constant.Result
import com.daldatix.twant.api.Api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 套餐券（團購券）的視圖管理者：券詳情與活動列表、下單兩步與MPay支付、訂單（列表、詳情、取消、刪除）、申請退款、退款詳情與列表、取消退款
 */
class CouponStoreViewModel(application: Application) : BaseViewModel(application) {

    /** 套餐券接口的前綴 */
    val finalBaseUrl = "/tc"

    //退款金額（所選券碼數 x 單價）
    val refundPrice by lazy(REFUND_PRICE_LIVEDATA)

    //當前申請退款的訂單及退款原因
    val currRefundInfo by lazy(currRefundInfoFactory)

    //當前查看的退款狀態
    val currRefundStateDetailInfo by lazy(currRefundStateDetailInfoFactory)

    /**
     * By default this gets the message of a thrown or returned exception, a Result.Msg text, or
     * 操作失敗 for Result.DataError; null messages arrive as empty strings.
     */
    val error by lazy(errorFactory)

    //上傳失敗的圖片路徑
    val popImagePath by lazy(POP_IMAGE_PATH_LIVEDATA)

    val successUpImage by lazy(SUCCESS_UP_IMAGE_LIVEDATA)

    val cancelSuccess by lazy(cancelSuccessFactory)

    //當前查看的券、活動（在售的券）列表
    val currCouponDetail by lazy(currCouponDetailFactory)
    val couponStoreList by lazy(couponStoreListFactory)

    //下單第一步（數量與總價）、第二步（生成的訂單）、MPay支付數據及其訂單
    val buyStep1Vo by lazy(buyStep1VoFactory)
    val buyStep2Vo by lazy(buyStep2VoFactory)
    val mpayVo by lazy(MPAY_VO_LIVEDATA)
    /**
     * Set before the request starts, so it keeps the last requested order id even when that
     * request fails; it is 0 until loadMpay runs.
     */
    var payOrderId = 0

    //當前查看的訂單、訂單列表的一頁、退款列表
    val currCouponOrder by lazy(currCouponOrderFactory)
    val couponOrdersListInfo by lazy(couponOrdersListInfoFactory)
    val couponRefundListInfo by lazy(couponRefundListInfoFactory)

    fun loadCouponDetail(goodsId: Int) {
        // With goodsId 12 this requests /tc/goods/12.
        request({ couponDetailRequest("$finalBaseUrl/goods/$goodsId") }) { currCouponDetail.postValue(it) }
    }

    fun loadActivityList(page: Int) {
        // Each call posts only that page's list, or an empty list if the response has none,
        // replacing the previous value.
        request({ getActivityListRequest("$finalBaseUrl/activity/list", EasyJSONObject.generate("page", page)) }) {
            couponStoreList.postValue(it.list ?: listOf())
        }
    }

    fun buyStep1(goodsId: Int, num: Int) {
        // generate pairs each key with the value after it, so goodsId 3 and num 2 give a body with
        // both fields.
        request({ tcBuyStep1Request("$finalBaseUrl/buy/step1", EasyJSONObject.generate("goodsId", goodsId, "num", num)) }) {
            buyStep1Vo.postValue(it)
        }
    }

    fun buyStep2(goodsId: Int, num: Int) {
        request({ tcBuyStep2Request("$finalBaseUrl/buy/step2", EasyJSONObject.generate("goodsId", goodsId, "num", num)) }) {
            buyStep2Vo.postValue(it)
        }
    }

    /**
     * 取訂單的MPay支付數據：payOrderId 記下所付的訂單
     */
    fun loadMpay(orderId: Int) {
        payOrderId = orderId
        request({ loadMpayRequest("$finalBaseUrl/pay/mpay", EasyJSONObject.generate("orderId", orderId)) }) { mpayVo.postValue(it) }
    }

    fun loadCouponOrderDetail(orderId: Int) {
        request({ couponOrderDetailRequest("$finalBaseUrl/order/$orderId") }) { currCouponOrder.postValue(it) }
    }

    fun loadOrdersList(page: Int) {
        request({ ordersListRequest("$finalBaseUrl/order/list", EasyJSONObject.generate("page", page)) }) {
            couponOrdersListInfo.postValue(it)
        }
    }

    fun loadRefundList() {
        // The page is fixed at 1, so only the first page of refunds is loaded.
        request({ refundListRequest("$finalBaseUrl/refund/list", EasyJSONObject.generate("page", 1)) }) {
            couponRefundListInfo.postValue(it.list ?: listOf())
        }
    }

    /**
     * 取消待支付的訂單、刪除已取消的訂單：成功後重新加載訂單列表
     */
    fun cancelOrder(orderId: Int) {
        // On success the list reloads from page 1, whatever page was shown; on failure nothing
        // reloads.
        request({ putCouponOrderDetailRequest("$finalBaseUrl/order/cancel/$orderId") }) { loadOrdersList(1) }
    }

    fun deleteOrder(orderId: Int) {
        request({ deleteCouponOrderDetailRequest("$finalBaseUrl/order/$orderId") }) { loadOrdersList(1) }
    }

    /**
     * 按訂單及訂單項的 id 加載申請退款頁的數據（訂單、券碼、退款原因）
     */
    fun loadRefundInfo(orderId: Int, orderItemId: Int) {
        request({ applyRefundRequest("$finalBaseUrl/refund/apply/$orderId/$orderItemId") }) { currRefundInfo.postValue(it) }
    }

    /**
     * 上傳退款憑證圖片：成功時發出圖片信息，失敗時發出該圖片的路徑
     */
    fun upLoadsImage(path: String, context: Context) {
        // Uploads to Api.UPLOAD_PATH rather than under finalBaseUrl; on failure the path is posted
        // before the message.
        request({ UpLoadsImageApiCompat().httpRequest(2, Api.UPLOAD_PATH, file = File(path)) },
            failure = { popImagePath.postValue(path); error.postValue(it) }) {
            successUpImage.postValue(it)
        }
    }

    /**
     * 提交退款申請：所選的券碼與原因、說明及已上傳圖片的 id；成功時發出退款狀態
     */
    fun postRefundApply(imageIds: MutableList<Int>, desc: String) {
        // Only the first order item is read; with no refund info loaded, orderItemId becomes 0 and
        // codeList is empty.
        val item = currRefundInfo.value?.orderInfo?.itemList?.firstOrNull()
        // Selected entries are joined with commas: codes A and B give "A,B", a null code leaves an
        // empty slot, and image ids 7 and 9 give "7,9".
        val p = mutableMapOf<String, Any>(
            "orderItemId" to (item?.id ?: 0),
            "codeList" to (item?.extractCode?.filter { it.selected }?.joinToString(",") { it.code ?: "" } ?: ""),
            "refundReason" to (currRefundInfo.value?.refundReasonList?.filter { it.selected }?.joinToString(",") { it.reason ?: "" } ?: ""),
            "refundDes" to desc,
            "refundPicList" to imageIds.joinToString(",")
        )
        request({ postRefundApplyRequest(p) }) {
            currRefundStateDetailInfo.postValue(it)
        }
    }

    fun loadCouponRefundDetail(id: Int) {
        request({ loadCouponRefundDetailRequest("$finalBaseUrl/refund/$id") }) {
            currRefundStateDetailInfo.postValue(it)
        }
    }

    /**
     * 取消退款：成功時更新退款狀態並發出 cancelSuccess
     */
    fun cancelRefund(id: Int) {
        request({ cancelRefundRequest("$finalBaseUrl/refund/cancel/$id") }) {
            // The refund state is posted first, then cancelSuccess with just the status text.
            currRefundStateDetailInfo.postValue(it)
            cancelSuccess.postValue(it.refundStatusText)
        }
    }

    /**
     * Runs the request off the main thread; its data goes to success, the message of any failure to failure (by default error).
     */
    private fun <T> request(call: suspend () -> Result<T>, failure: (String) -> Unit = { error.postValue(it) }, success: (T) -> Unit) {
        viewModelScope.launch {
            val result = try {
                withContext(Dispatchers.IO) { call() }
            } catch (e: Exception) {
                // A thrown exception becomes Result.Error, so it reaches failure the same way as a
                // returned error.
                Result.Error(e)
            }
            // Example: Result.Msg with a null msg calls failure with an empty string.
            when (result) {
                is Result.Success -> success(result.data)
                is Result.DataError -> failure("操作失敗")
                is Result.Error -> failure(result.exception.message ?: "")
                is Result.Msg -> failure(result.msg ?: "")
            }
        }
    }
}
