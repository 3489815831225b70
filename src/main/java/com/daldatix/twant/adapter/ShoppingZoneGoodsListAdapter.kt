/*
 * Lists goods on the right side of the mall with two view types. Type 1 is a goods card with
 * image, name, jingle and price. Type 2 is the load-end hint layout, which convert leaves as
 * inflated. Each item's itemViewType selects the layout registered in init.
 */
package com.daldatix.twant.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.GoodsInfo
import com.daldatix.twant.entity.ShoppingZoneGoodsItem
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.view.MatchWidthTransformation

/**
 * 購物商城右側商品列表適配器
 */
class ShoppingZoneGoodsListAdapter(data: List<ShoppingZoneGoodsItem>) :
    BaseMultiItemQuickAdapter<ShoppingZoneGoodsItem, BaseViewHolder>(data) {
    init {
        // These type numbers must match the itemViewType values carried by the
        // ShoppingZoneGoodsItem data, or no layout is found for the item.
        addItemType(1, R.layout.shopping_zone_goods_item)
        addItemType(2, R.layout.shopping_zone_load_end_hint_item)
    }

    override fun convert(helper: BaseViewHolder, item: ShoppingZoneGoodsItem) {
        if (item.itemViewType == 1) {
            val goodsInfo: GoodsInfo? = item.goodsInfo

            val imgGoods = helper.getView<ImageView>(R.id.img_goods)
            // The URL goes through StringUtil.normalizeImageUrl with argument 3, the same value
            // the store list uses for goods thumbnails. Glide then applies
            // MatchWidthTransformation before showing the image.
            Glide.with(mContext)
                .load(
                    StringUtil.normalizeImageUrl(
                        if (goodsInfo != null) goodsInfo!!.imageSrc else null,
                        3
                    )
                )
                .transform(MatchWidthTransformation())
                .into(imgGoods)
            helper.setText(R.id.tv_goods_name, goodsInfo!!.goodsName)
                .setText(R.id.tv_goods_jingle, goodsInfo.goodsJingle)
                .setText(R.id.tv_goods_price, StringUtil.formatPrice(goodsInfo.price, 0))
        }
    }
}
