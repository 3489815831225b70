/*
 * Shows a bottom sheet for wholesale buying with a goods image, up to three spec labels, a row of
 * buttons for the first spec's values, and a list of SKUs whose quantities the adapter edits.
 * Picking a first-spec button sets the selected value id, and refreshSkuList filters goodsInfoList
 * by that id before handing the rows to the adapter. Each quantity change calls updateSummaryInfo,
 * which sums buyNum over every SKU, picks a tier price from the parallel levelCountList and
 * levelPriceList, and redraws the totals. The footer buttons turn the SKUs that have a quantity
 * into a JSON array for the cart or the order page, and the shopping-list popup calls back through
 * onSimpleCall after a delete.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.snailpad.easyjson.EasyJSONArray
import cn.snailpad.easyjson.EasyJSONObject

import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.adapter.WholeSaleGoodsListAdapter
import com.daldatix.twant.constant.CustomAction
import com.daldatix.twant.entity.CustomActionData
import com.daldatix.twant.entity.GoodsInfo
import com.daldatix.twant.entity.Spec
import com.daldatix.twant.entity.SpecButtonData
import com.daldatix.twant.entity.SpecValue
import com.daldatix.twant.fragment.NewConfirmOrderFragment
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.nex3z.flowlayout.FlowLayout

import java.util.ArrayList
import java.util.HashMap

/**
 * specList must hold at least specCount entries, and levelCountList and levelPriceList at least
 * three each, since onCreate and updateSummaryInfo index them directly; levelPriceList[i] is the
 * unit price once the total quantity reaches levelCountList[i].
 */
class WholeSaleSpecSelectPopup(
    val mContext: Context,
    val goodsImageUrl: String,
    val specCount: Int,
    val goodsInfoList: ArrayList<GoodsInfo>,
    val specValueMap: HashMap<Int ,String>,
    val indexSpecValueList: ArrayList<SpecValue>,
    val specList: ArrayList<Spec>,
    val levelCountList: ArrayList<Int>,
    val levelPriceList: ArrayList<Double>,
    val unitName: String): BottomPopupView(mContext), View.OnClickListener, SimpleCallback
{
    // Child position in fl_spec_button_container of the highlighted first-spec button; the click
    // handler uses it to find and unstyle the old button.
    var selIndexSpecButtonPos: Int = 0

    // 0 means no first-spec filter, so refreshSkuList shows every SKU; it stays 0 when specCount
    // is 1 or indexSpecValueList is empty.
    var selIndexSpecValueId: Int = 0

    lateinit var adapter: WholeSaleGoodsListAdapter

    override fun onCreate() {
        super.onCreate()
        Glide.with(mContext)
            .load(StringUtil.normalizeImageUrl(goodsImageUrl, 3))
            .centerCrop()
            .into(findViewById<RoundedImageView>(R.id.goods_image))


        val btnDismiss: View = findViewById(R.id.btn_dismiss)
        btnDismiss.setOnClickListener(this)

        // Any specCount other than 1, 2 or 3 leaves the layout's labels as they are; with one spec
        // the first-spec button row is hidden and specList[0] labels the list column.
        when (specCount) {
            3 -> {
                findViewById<TextView>(R.id.tv_index_spec_name).text = specList[0].specName
                findViewById<TextView>(R.id.tv_spec_name_1).text = specList[1].specName
                findViewById<TextView>(R.id.tv_spec_name_2).text = specList[2].specName
            }
            2 -> {
                findViewById<TextView>(R.id.tv_index_spec_name).text = specList[0].specName
                findViewById<TextView>(R.id.tv_spec_name_1).text = specList[1].specName
                findViewById<TextView>(R.id.tv_spec_name_2).visibility = View.GONE
            }
            1 -> {
                findViewById<LinearLayout>(R.id.ll_index_spec_container).visibility = View.GONE
                findViewById<TextView>(R.id.tv_spec_name_1).text = specList[0].specName
                findViewById<TextView>(R.id.tv_spec_name_2).visibility = View.GONE
            }
        }

        val llGoodsListContainer: LinearLayout = findViewById(R.id.ll_goods_list_container)

        // The adapter draws rows into llGoodsListContainer, and every quantity change it reports
        // recomputes the totals and the tier price.
        adapter = WholeSaleGoodsListAdapter(mContext, llGoodsListContainer, R.layout.whole_sale_goods_list_item, specCount, specValueMap, object :
            NewAdjustButton.OnChangeListener {
                override fun onChange(value: Int) {
                    updateSummaryInfo()
                }
            })

        val btnViewShoppingList: TextView = findViewById(R.id.btn_view_shopping_list)
        btnViewShoppingList.setOnClickListener(this)

        val btnAddToCart: TextView = findViewById(R.id.btn_add_to_cart)
        btnAddToCart.setOnClickListener(this)

        val btnBuyNow: TextView = findViewById(R.id.btn_buy_now)
        btnBuyNow.setOnClickListener(this)

        // Shows the first tier price until a quantity change picks a tier; this throws if
        // levelPriceList is empty.
        updateWholeSalePriceView(levelPriceList[0])

        // Only with more than one spec is the first spec used as a filter; otherwise the whole SKU
        // list is shown at once.
        if (specCount > 1) {
            populateIndexSpec()
        } else {
            refreshSkuList()
        }
    }

    private fun populateIndexSpec() {
        // sel and index advance together, so only the first value starts selected and each
        // button's tag carries its child position.
        var sel = 0
        var index = 0
        indexSpecValueList.forEach { specValue ->
            val button = TextView(context)

            if (sel == 0) {
                selIndexSpecButtonPos = 0
                selIndexSpecValueId = specValue.specValueId
            }

            button.text = specValue.specValueName
            button.textSize = 12f
            button.setPadding(Util.dip2px(context, 12f), 0, Util.dip2px(context, 12f), 0)

            val specButtonData = SpecButtonData(0, 0, specValue.specValueId, "", isSelected)
            specButtonData.index = index
            button.tag = specButtonData
            button.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    val sbData = v!!.tag as SpecButtonData
                    if (sbData.isSelected) {
                        SLog.info("如果已經選中，重復點擊，不處理")
                        return
                    }
                    SLog.info("選中第%d個", specButtonData.index)
                    // 恢復原先選中節點的背景
                    val oldSelectedButton: TextView = findViewById<FlowLayout>(R.id.fl_spec_button_container).getChildAt(selIndexSpecButtonPos) as TextView
                    val oldSpecButtonData = oldSelectedButton.tag as SpecButtonData
                    oldSpecButtonData.isSelected = false

                    sbData.isSelected = true

                    val button = v as TextView

                    setButtonSelected(oldSelectedButton, false)
                    setButtonSelected(button, true)

                    selIndexSpecButtonPos = sbData.index
                    selIndexSpecValueId = sbData.specValueId

                    refreshSkuList()
                }
            })

            val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dip2px(context, 21f))
            button.gravity = Gravity.CENTER
            findViewById<FlowLayout>(R.id.fl_spec_button_container).addView(button, layoutParams)

            if (sel == 0) {
                setButtonSelected(button, true)
            }
            index++
            sel++
        }

        refreshSkuList()
    }

    // Rebuilds the visible rows from goodsInfoList: with selIndexSpecValueId 0 every SKU passes,
    // otherwise only SKUs whose specValueIdList contains it. The list is new each time, but it
    // holds the same GoodsInfo objects that updateSummaryInfo and generateBuyDataArray read.
    private fun refreshSkuList() {
        val arrayList: ArrayList<GoodsInfo> = ArrayList()

        goodsInfoList.forEach { goodsInfo ->
            if (selIndexSpecValueId == 0 || goodsInfo.specValueIdList.contains(selIndexSpecValueId)) {
                arrayList.add(goodsInfo)
            }
        }

        adapter.setData(arrayList)
    }


    // Only changes text colour and background; the selection state that click handling checks
    // lives in the SpecButtonData tag.
    private fun setButtonSelected(button: TextView, selected: Boolean) {
        if (selected) {
            button.setTextColor(context.getColor(R.color.tw_blue))
            button.setBackgroundResource(R.drawable.whole_sale_spec_btn_bg_sel)
        } else {
            button.setTextColor(Color.parseColor("#B2BCC6"))
            button.setBackgroundResource(R.drawable.whole_sale_spec_btn_bg)
        }
    }

    // Totals buyNum over all of goodsInfoList, not only the filtered rows, so quantities on hidden
    // SKUs still count toward the tier.
    private fun updateSummaryInfo() {
        var totalBuyCount = 0
        goodsInfoList.forEach { goodsInfo ->
            totalBuyCount += goodsInfo.buyNum
        }

        // 先取第一級的價格
        var effectivePrice = levelPriceList[0]

        // 再根據購買的數量淘汰價格
        for (i in 0..2) {
            // Later tiers overwrite earlier ones when reached, and a tier with a count below 1 or
            // a price not above 1e-6 is skipped. With counts [1, 10, 50], prices [5.0, 4.5, 4.0]
            // and 12 items, tier 1 gives 5.0, tier 2 gives 4.5 and tier 3 is not reached, so the
            // amount is 12 × 4.5 = 54.0.
            val level = levelCountList[i]
            if (level >= 1 && totalBuyCount >= level) {
                if (levelPriceList[i].compareTo(1e-6) > 0) { // 價格大於0
                    effectivePrice = levelPriceList[i]
                }
            }
        }

        val tvTotalBuyCount: TextView = findViewById(R.id.tv_total_buy_count)
        tvTotalBuyCount.text = "${totalBuyCount}${unitName}"

        val tvTotalBuyAmount: TextView = findViewById(R.id.tv_total_buy_amount)
        tvTotalBuyAmount.text = "MOP" + StringUtil.formatFloat(totalBuyCount * effectivePrice)

        updateWholeSalePriceView(effectivePrice)
    }

    private fun updateWholeSalePriceView(price: Double) {
        val tvWholeSalePrice: TextView = findViewById(R.id.tv_whole_sale_price)
        tvWholeSalePrice.text = "MOP " + StringUtil.formatFloat(price)
    }

    override fun onShow() {
        super.onShow()

    }

    override fun onDismiss() {

    }

    override fun getImplLayoutId(): Int {
        return R.layout.whole_sale_spec_select_popup
    }

    override fun getMaxWidth(): Int {
        return XPopupUtils.getWindowWidth(context)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_dismiss -> {
                dismiss()
            }
            R.id.btn_view_shopping_list -> {
                // This popup is passed as the callback, so a deletion in the shopping list comes
                // back through onSimpleCall.
                XPopup.Builder(mContext).moveUpToKeyboard(false)
                    .asCustom(ShoppingListPopup(mContext, this, goodsInfoList, levelCountList, levelPriceList, unitName))
                    .show()
            }
            R.id.btn_add_to_cart -> {
                // Only SKUs with a buyNum of at least 1 go in, and the popup closes only when the
                // cart change calls back.
                val buyData = generateBuyDataArray()

                Util.changeCartContent(mContext, buyData, object: SimpleCallback {
                    override fun onSimpleCall(data: Any?) {
                        ToastUtil.success(context, "添加購物袋成功")

                        dismiss()
                    }
                })
            }
            R.id.btn_buy_now -> {
                // The order page receives the same array as a JSON string, and the popup closes
                // right after starting it.
                Util.startFragment(NewConfirmOrderFragment.newInstance(0, generateBuyDataArray().toString()))
                dismiss()
            }
        }
    }

    // Builds one object with buyNum and goodsId per SKU across all of goodsInfoList, in list
    // order; if nothing has a quantity, the array is empty.
    private fun generateBuyDataArray(): EasyJSONArray {
        val buyDataArr = EasyJSONArray.generate()

        goodsInfoList.forEach { goodsInfo ->
            if (goodsInfo.buyNum < 1) {
                return@forEach
            }
            val buyData = EasyJSONObject.generate(
                "buyNum", goodsInfo.buyNum,
                "goodsId", goodsInfo.goodsId
            )

            buyDataArr.append(buyData)
        }

        return buyDataArr
    }

    // After a shopping-list deletion both the rows and the totals are redrawn; other actions and
    // data types are ignored.
    override fun onSimpleCall(data: Any?) {
        if (data is CustomActionData) {
            if (data.action == CustomAction.CUSTOM_ACTION_DELETE_SHOPPING_LIST_ITEM.ordinal) {
                refreshSkuList()
                updateSummaryInfo()
            }
        }
    }
}
