/*
 * Shows one PrizeItem per row in a BaseQuickAdapter list, with the row layout and the data given
 * by the caller.
 */
package com.daldatix.twant.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.PrizeItem;
import com.daldatix.twant.util.StringUtil;

import java.util.List;

/**
 * The coupons that a lucky draw can give: logo (the local image when there is one), activity
 * name, spend threshold, validity and amount.
 */
public class CouponListAdapter extends BaseQuickAdapter<PrizeItem, BaseViewHolder> {
    public CouponListAdapter(int layoutResId, List<PrizeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrizeItem item) {
        ImageView imgPrizeLogo = helper.getView(R.id.img_prize_logo);
        // A non-empty localPath wins and is loaded as is; only when it is empty is logoUrl
        // normalized and loaded.
        Glide.with(mContext)
                .load(StringUtil.isEmpty(item.localPath) ? StringUtil.normalizeImageUrl(item.logoUrl) : item.localPath)
                .centerCrop()
                .into(imgPrizeLogo);
        // The validity joins the two time texts with " - ", and the amount shows as $ followed by
        // formatFloat of couponAmount.
        helper.setText(R.id.tv_activity_name, item.activityName)
                .setText(R.id.tv_limit_amount_text, item.limitAmountText)
                .setText(R.id.tv_use_time, item.useStartTimeText + " - " + item.useEndTimeText)
                .setText(R.id.tv_coupon_amount, "$" + StringUtil.formatFloat(item.couponAmount));
    }
}
