/*
 * Binds each gift of one 滿贈 rule into a row that ViewGroupAdapter inflates, and all rows share the
 * rule's threshold.
 */
package com.daldatix.twant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.GiftVo;
import com.daldatix.twant.util.StringUtil;

/**
 * The gifts of one promotion rule (滿 limitAmount 贈): image, name and how many are given.
 */
public class ConformGiftAdapter extends ViewGroupAdapter<GiftVo> {
    /**
     * Set once per adapter, so every row shows the same threshold and only giftNum differs between
     * rows.
     */
    double limitAmount;

    public ConformGiftAdapter(Context context, ViewGroup container, int itemLayoutId, double limitAmount) {
        super(context, container, itemLayoutId);
        this.limitAmount = limitAmount;
    }

    @Override
    public void bindView(int position, View itemView, GiftVo itemData) {
        ImageView goodsImage = itemView.findViewById(R.id.img_goods);
        Glide.with(context)
                .load(StringUtil.normalizeImageUrl(itemData.imageSrc, 4))
                .centerCrop()
                .into(goodsImage);
        setText(itemView, R.id.tv_goods_name, itemData.goodsName);
        // For giftNum 2 the hint ends in X2, after the threshold as StringUtil.formatFloat prints
        // it.
        setText(itemView, R.id.tv_gift_hint, String.format("滿%s元贈 X%d", StringUtil.formatFloat(limitAmount), itemData.giftNum));
    }
}
