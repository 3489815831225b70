/*
 * Binds bargain entries for one of two list kinds, which dataType fixes at construction. Every row
 * shows the goods image, name, spec, activity period, helper count, amount cut and floor price.
 * dataType then picks the headline price: with 1 it is openPrice under the current-price label,
 * and with any other value it is bargainPrice under the helped-cut label. The first row gets an
 * 8dp top margin and the rest get none.
 */
package com.daldatix.twant.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.MyBargainListItem;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.Util;

import java.util.List;

/**
 * 我的砍价列表适配器
 */

public class MyBargainListAdapter extends BaseQuickAdapter<MyBargainListItem, BaseViewHolder> {
    Context context;
    /**
     * Set only in the constructor, so the list kind stays fixed for the adapter's life.
     */
    int dataType;

    public MyBargainListAdapter(Context context, int layoutResId, int dataType, List<MyBargainListItem> data) {
        super(layoutResId, data);
        this.context = context;
        this.dataType = dataType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBargainListItem item) {
        // startTime and endTime must each have at least ten characters, because only their first
        // ten are shown, joined by " - ", and a shorter string makes substring throw.
        ImageView goodsIcon = helper.getView(R.id.img_goods_image);
        // 设置商品图
        Glide.with(context)
                .load(StringUtil.normalizeImageUrl(item.imageSrc))
                .centerCrop()
                .into(goodsIcon);

        // 设置商品及活动信息
        helper.setText(R.id.tv_goods_name, item.goodsName)
                .setText(R.id.tv_goods_spec, item.goodsFullSpecs)
                .setText(R.id.tv_activity_time, item.startTime.substring(0, 10) + " - " + item.endTime.substring(0, 10))
                .setText(R.id.tv_open_price, StringUtil.formatPrice(item.openPrice, 0))
                .setText(R.id.tv_help_count, item.bargainTimes + "人幫砍")
                .setText(R.id.tv_bargain_down_price, "已砍掉" + StringUtil.formatPrice(item.bargainPrice, 0))
                .setText(R.id.tv_bargain_bottom_price, "底价：" + StringUtil.formatPrice(item.bottomPrice, 0));

        // Overwrites the price label and the price that were set just above, according to the list
        // kind.
        if (dataType == 1) {
            helper.setText(R.id.tv_price_desc, "當前價格")
                  .setText(R.id.tv_open_price, StringUtil.formatPrice(item.openPrice, 0));
        } else {
            helper.setText(R.id.tv_price_desc, "幫忙砍掉了")
                  .setText(R.id.tv_open_price, StringUtil.formatPrice(item.bargainPrice, 0));
        }

        int position = helper.getAdapterPosition();

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        // Other rows get the margin reset to 0, because a recycled holder may previously have been
        // row 0.
        if (position == 0) {
            // 第1个item
            lp.topMargin = Util.dip2px(context, 8);
        } else {
            // 其它item
            lp.topMargin = 0;
        }

        // Passes the modified params back to the row view, so the new top margin takes effect on
        // the next layout.
        helper.itemView.setLayoutParams(lp);
    }
}
