/*
 * Binds shared goods entries into list rows: it loads the goods image with Glide, shows the price,
 * and shows the commission either as a fixed amount or as a percentage. The commission label is
 * wired for child clicks.
 */
package com.daldatix.twant.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.UserPageGoodsShare
import com.daldatix.twant.util.StringUtil

class UserPageGoodsShareAdapter(layoutResId: Int, data: List<UserPageGoodsShare>) : BaseQuickAdapter<UserPageGoodsShare, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: UserPageGoodsShare?) {
        val imageView = helper.getView<ImageView>(R.id.goods_image)
        val context = mContext

        Glide.with(context)
                .load(StringUtil.normalizeImageUrl(item?.imageName, 3))
                .centerCrop()
                .into(imageView)

        var strCommissionAmount: String
        // The small threshold treats amounts at or near zero as absent. For example, an amount of
        // 0.0 falls through to the percentage taken from commissionLevel1.
        if (item!!.commissionAmount > 0.000001) { // 顯示佣金金額
            strCommissionAmount = "盈" + StringUtil.formatPrice(item.commissionAmount, 0)
        } else { // 顯示佣金百分比
            strCommissionAmount = "盈 " + StringUtil.formatFloat(item.commissionLevel1) + "%"
        }

        helper.setText(R.id.tv_goods_price, StringUtil.formatPrice(item.batchPrice2, 1))
                .setText(R.id.tv_commission_amount, strCommissionAmount)
        // Clicks on this label go to the adapter's item-child click listener rather than the row's
        // item click listener.
        helper.addOnClickListener(R.id.tv_commission_amount)
    }
}
