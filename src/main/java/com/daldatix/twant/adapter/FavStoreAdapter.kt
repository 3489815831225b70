/*
 * Binds favourite-store rows, all of item type 1. Each row shows a store figure image, the first
 * store class and the store name on a shadowed container. It also shows a visit count whose color
 * depends on how often the store was visited.
 */
package com.daldatix.twant.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.FavStore
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.StoreNameShadowDrawable

/**
 * 收藏店铺列表适配器
 */
class FavStoreAdapter(data: MutableList<FavStore>) : BaseMultiItemQuickAdapter<FavStore, BaseViewHolder>(data) {
    init {
        // 收藏的数据
        addItemType(1, R.layout.fav_store)
    }

    override fun convert(helper: BaseViewHolder, item: FavStore) {
        val imgFigure = helper.getView<ImageView>(R.id.img_store_figure)
        // An empty figure image falls back to a bundled default, which is loaded without the
        // center crop used for real figures.
        if (StringUtil.isEmpty(item.storeFigureImage)) {
            Glide.with(mContext).load(R.drawable.store_figure_default).into(imgFigure)
        } else {
            Glide.with(mContext).load(StringUtil.normalizeImageUrl(item.storeFigureImage, 2)).centerCrop().into(imgFigure)
        }

        helper
            .setText(R.id.tv_store_class, item.className.split(",")[0])
            .setText(R.id.tv_store_name, item.storeName)
        StoreNameShadowDrawable.setShadowDrawable(
            helper.getView(R.id.cl_store_name_container),
            Color.parseColor("#FFFFFF"),
            Util.dip2px(mContext, 5f),
            Color.parseColor("#19000000"),
            Util.dip2px(mContext, 5f),
            0,
            0)
        val tvBuyCount = helper.getView<TextView>(R.id.tv_buy_count)
        // Counts of 2 or more turn red; lower counts, including 0, use a fixed lighter color.
        tvBuyCount.setTextColor(if (item.buyCount >= 2) Util.getColor(R.color.tw_red) else Color.parseColor("#B2BCC6"))
        tvBuyCount.text = String.format("光顧 %d 次", item.buyCount)
    }
}
