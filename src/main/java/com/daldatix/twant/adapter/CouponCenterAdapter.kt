/*
 * Binds the three row types of the coupon-centre list, each to the layout registered for it; the
 * item's itemViewType picks the branch in convert.
 */
package com.daldatix.twant.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.CouponCenterItem
import com.daldatix.twant.homev2.ui.HomeBannerImageAdapter
import com.daldatix.twant.mannager.FromType
import com.daldatix.twant.util.StringUtil

/**
 * 領券中心列表: 1 輪播圖 (its slides open their links as coupon-centre banners), 2 標題 (dataType 1
 * recommended, else all coupons), 3 優惠券 (receive it, or use it once received).
 */
class CouponCenterAdapter(data: List<CouponCenterItem>) :
    BaseMultiItemQuickAdapter<CouponCenterItem, BaseViewHolder>(data) {
    /**
     * Registered in init so that BaseMultiItemQuickAdapter knows each type's layout before the
     * first row is created.
     */
    init {
        addItemType(CouponCenterItem.ITEM_TYPE_BANNER, R.layout.coupon_center_banner_item)
        addItemType(CouponCenterItem.ITEM_TYPE_TITLE, R.layout.coupon_center_title_item)
        addItemType(CouponCenterItem.ITEM_TYPE_NORMAL, R.layout.coupon_center_item)
    }

    override fun convert(helper: BaseViewHolder, item: CouponCenterItem) {
        when (item.itemViewType) {
            CouponCenterItem.ITEM_TYPE_BANNER -> {
                val rvBanner = helper.getView<RecyclerView>(R.id.rv_banner)
                rvBanner.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                // Each bind sets a fresh layout manager and banner adapter, so a recycled banner
                // row shows the current item's slides; a null sliderList hands null to setNewData.
                rvBanner.adapter = HomeBannerImageAdapter(FromType.COUPON_CENTER).apply { setNewData(item.sliderList?.toMutableList()) }
            }
            // Only DATA_TYPE_SELECTED gives the recommend title, and every other dataType gets the
            // all-coupons title.
            CouponCenterItem.ITEM_TYPE_TITLE -> helper.setText(R.id.tv_title, mContext.getString(
                if (item.dataType == CouponCenterItem.DATA_TYPE_SELECTED) R.string.coupon_center_title_recommend else R.string.coupon_center_title_all))
            CouponCenterItem.ITEM_TYPE_NORMAL -> {
                // The store figure URL goes through normalizeImageUrl before Glide loads it,
                // center-cropped into its image view.
                Glide.with(mContext)
                    .load(StringUtil.normalizeImageUrl(item.storeFigureImage))
                    .centerCrop()
                    .into(helper.getView<ImageView>(R.id.img_store_figure))
                // The price shows as $ followed by formatFloat's text; memberIsReceive equal to 1
                // gives the button the use label, and any other value gives it the receive label.
                helper.setText(R.id.tv_store_name, item.storeName)
                    .setText(R.id.tv_coupon_price, "$" + StringUtil.formatFloat(item.couponPrice))
                    .setText(R.id.tv_limit_amount_text, item.limitAmountText)
                    .setText(R.id.tv_usable_client_type_text, item.usableClientTypeText)
                    .setText(R.id.tv_use_goods_range_text, item.useGoodsRangeText)
                    .setText(R.id.btn_receive, mContext.getString(
                        if (item.memberIsReceive == 1) R.string.coupon_center_use else R.string.coupon_center_receive))
            }
        }
    }
}
