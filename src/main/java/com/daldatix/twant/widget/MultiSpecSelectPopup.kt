/*
 * A bottom popup for buying several specs of one goods item in a single order. onCreate fills the
 * header from the data JSON and hands goodsList to MultiSpecGoodsListAdapter. Whenever a quantity
 * changes, the adapter's listener re-sums the count and amount from that same list. The buy button
 * gathers the items with a positive buyNum, posts them to /member/buy/fast, and dismisses the
 * popup before opening either the pay-success screen or PayVendorFragment. The totals and the
 * order both read buyNum from the GoodsInfo objects given to the adapter.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.snailpad.easyjson.EasyJSONArray
import cn.snailpad.easyjson.EasyJSONObject

import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.adapter.MultiSpecGoodsListAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.entity.GoodsInfo
import com.daldatix.twant.fragment.PayVendorFragment
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call

/**
 * 多规格商品选购组件
 */
class MultiSpecSelectPopup(val mContext: Context, val buyButtonText: String, val data: EasyJSONObject,
                           val goodsList: ArrayList<GoodsInfo>):
    BottomPopupView(mContext), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.multi_spec_select_popup
    }

    override fun onCreate() {
        super.onCreate()

        // Despite its name, this holds the goodsImageUrl field, which Glide loads into the image
        // view below.
        val fullGoodsName = data.optString("goodsImageUrl")
        val goodsName = data.optString("goodsName")
        val unitName = data.optString("unitName")

        val ivGoodsImage = findViewById<ImageView>(R.id.iv_goods_image)
        Glide.with(mContext).load(StringUtil.normalizeImageUrl(fullGoodsName, 3))
            .centerCrop()
            .into(ivGoodsImage)

        val tvGoodsName = findViewById<TextView>(R.id.tv_goods_name)
        tvGoodsName.text = goodsName

        findViewById<View>(R.id.btn_dismiss).setOnClickListener(this)

        val btnInstantBuy = findViewById<TextView>(R.id.btn_instant_buy)
        btnInstantBuy.text = buyButtonText
        btnInstantBuy.setOnClickListener(this)

        val tvUnitName = findViewById<TextView>(R.id.tv_unit_name)
        tvUnitName.text = unitName

        // These lateinit fields must be assigned before the adapter is built, because its change
        // listener writes to them; a change fired earlier would throw on an uninitialized
        // property.
        tvTotalBuyCount = findViewById(R.id.tv_total_buy_count)
        tvTotalBuyAmount = findViewById(R.id.tv_total_buy_amount)

        // The amount starts at zero before any quantity is chosen, while the count keeps whatever
        // text the layout gives it.
        tvTotalBuyAmount.text = StringUtil.formatPrice(0.00, 0)

        val multiSpecGoodsListAdapter = MultiSpecGoodsListAdapter(
            mContext,
            findViewById(R.id.ll_goods_list_container),
            R.layout.multi_spec_goods_item,
            object: NewAdjustButton.OnChangeListener {
                override fun onChange(value: Int) {
                    // Totals are rebuilt from scratch over goodsList on every change, and the
                    // passed value is ignored. For example, buyNum 2 at price 10.5 plus buyNum 1
                    // at price 3 gives a count of 3 and an amount of 24.0.
                    var totalBuyCount = 0
                    var totalBuyAmount = 0.0
                    for (goodsInfo in goodsList) {
                        totalBuyCount += goodsInfo.buyNum
                        totalBuyAmount += goodsInfo.buyNum * goodsInfo.price
                    }

                    tvTotalBuyCount.text = totalBuyCount.toString()
                    tvTotalBuyAmount.text = StringUtil.formatPrice(totalBuyAmount, 0)
                }
            }
        )
        // The adapter gets the same list instance that onChange and the buy button iterate.
        multiSpecGoodsListAdapter.setData(goodsList)
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
    }


    /**
     * The popup may span the full window width.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getWindowWidth(context)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_dismiss -> {
                dismiss()
            }
            R.id.btn_instant_buy -> {
                val goodsListArray = EasyJSONArray.generate()
                var totalBuyCount = 0
                for (goodsInfo in goodsList) {
                    // Items with zero or negative quantity are left out of the order entirely.
                    if (goodsInfo.buyNum < 1) {
                        continue
                    }
                    totalBuyCount += goodsInfo.buyNum
                    val objItem = EasyJSONObject.generate(
                        "goodsId", goodsInfo.goodsId,
                        "buyNum", goodsInfo.buyNum
                    )
                    goodsListArray.append(objItem)
                }

                // Nothing is posted when no item has a positive quantity; only a toast is shown
                // and the popup stays open.
                if (totalBuyCount <= 0) {
                    ToastUtil.error(mContext, "請選擇商品")
                    return
                }

                // The request carries an empty address object and fixed buyType and ordersWay
                // values; only goodsList varies.
                val paramsObj = EasyJSONObject.generate(
                    "address", EasyJSONObject.generate(),
                    "buyType", 0,
                    "goodsList", goodsListArray,
                    "ordersWay", 2
                )

                val url = "/member/buy/fast"
                val paramsStr = paramsObj.toString()
                SLog.info("url[%s], paramsStr[%s]", url, paramsStr)

                Api.postJsonUi(url, paramsStr, object: UICallback() {
                    override fun onFailure(call: Call, e: IOException) {
                        ToastUtil.showNetworkError(mContext, e)
                    }

                    override fun onResponse(call: Call, responseStr: String) {
                        try {
                            SLog.info("responseStr[%s]", responseStr)
                            // The cast throws if the response is not a JSON object, and the catch
                            // below handles that.
                            val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                            if (ToastUtil.checkError(mContext, responseObj)) {
                                return
                            }

                            // Dotted paths read fields nested under the response's data object.
                            val isPayed = responseObj.optInt("data.isPayed")
                            val payId = responseObj.optInt("data.payId")
                            // Only a response that is both paid and has a positive payId skips
                            // payment; every other case opens PayVendorFragment, even when payId
                            // is not positive.
                            if (isPayed == 1 && payId > 0) {
                                SLog.info("不需要再支付，直接显示支付成功页面")
                                dismiss()

                                Util.startPaySuccessFragment(payId)

                            } else {
                                // 彈出付款選擇框
                                dismiss()
                                Util.startFragment(PayVendorFragment.newInstance(payId, 0.00, 0.00))
                            }
                        } catch(e: Exception) {
                            // Parse and navigation errors are only logged, with no message to the
                            // user, and the popup is not dismissed.
                            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                        }
                    }
                })
            }
        }
    }

    /**
     * Declared after use but set in onCreate; the listener and onCreate are their only readers.
     */
    lateinit var tvTotalBuyCount: TextView
    lateinit var tvTotalBuyAmount: TextView

}
