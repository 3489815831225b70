/*
 * Renders a favourites list of three row kinds registered in init: favourite goods (type 1),
 * section titles (type 2) and recommended goods (type 3). convert gives both goods kinds a
 * shadowed card, an image, a name and a price. Only type 1 gets a purchase count. Title rows are
 * left as inflated.
 */
package com.daldatix.twant.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.FavGoods
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Util
import com.sxu.shadowdrawable.ShadowDrawable

/**
 * 收藏商品列表适配器
 */
class FavGoodsAdapter(data: MutableList<FavGoods>) : BaseMultiItemQuickAdapter<FavGoods, BaseViewHolder>(data) {
    init {
        // 收藏的数据
        addItemType(1, R.layout.fav_goods_fav)
        addItemType(2, R.layout.fav_goods_title)
        addItemType(3, R.layout.fav_goods_recommendation)
    }

    override fun convert(helper: BaseViewHolder, item: FavGoods) {
        if (item.itemViewType == 1 || item.itemViewType == 3) {
            // Only type 1 rows show the purchase count. A count of 2 or more is drawn in red; for
            // example, 1 gives "購買 1 次" in a fixed lighter color and 3 gives "購買 3 次" in red.
            if (item.itemViewType != 3) {
                val tvBuyCount = helper.getView<TextView>(R.id.tv_buy_count)
                tvBuyCount.text = String.format("購買 %d 次", item.buyCount)
                tvBuyCount.setTextColor(if (item.buyCount >= 2) Util.getColor(R.color.tw_red) else Color.parseColor("#B2BCC6"))
            }
            ShadowDrawable.setShadowDrawable(
                helper.getView(R.id.ll_main_content_container),
                Color.parseColor("#FFFFFF"),
                Util.dip2px(mContext, 18f),
                Color.parseColor("#19000000"),
                Util.dip2px(mContext, 5f),
                0,
                0
            )
            val imgGoods = helper.getView<ImageView>(R.id.img_goods)
            // Recommendation rows pass 2 to normalizeImageUrl, where favourite rows pass 3.
            Glide.with(mContext)
                .load(
                    StringUtil.normalizeImageUrl(
                        item.goodsImage,
                        if ((item.itemViewType == 3)) 2 else 3
                    )
                )
                .centerCrop()
                .into(imgGoods)

            helper
                .setText(R.id.tv_goods_name, item.goodsName)
                .setText(R.id.tv_goods_price, StringUtil.formatPrice(item.goodsPrice, 0))
        }
    }
}
