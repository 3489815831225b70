/*
 * Renders recommended goods two per row into a plain ViewGroup through ViewGroupAdapter. Each
 * GoodsPair holds a left product and an optional right one. Each product card gets a white
 * shadowed background, an image scaled by MatchWidthTransformation, a name and a price formatted
 * by StringUtil.formatFloat. Taps on either card are handled by the base adapter, because both
 * container ids are registered as clickable children.
 */
package com.daldatix.twant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.GoodsPair;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.Util;
import com.daldatix.twant.view.MatchWidthTransformation;
import com.sxu.shadowdrawable.ShadowDrawable;

public class GoodsRecommendationAdapter extends ViewGroupAdapter<GoodsPair> {
    public GoodsRecommendationAdapter(Context context, ViewGroup container, int itemLayoutId) {
        super(context, container, itemLayoutId);

        addClickableChildrenId(
                R.id.ll_left_goods_container,
                R.id.ll_right_goods_container
        );
    }

    @Override
    public void bindView(int position, View itemView, GoodsPair item) {
        // The left card is filled for every pair, so item.leftGoods must not be null.
        ShadowDrawable.setShadowDrawable(itemView.findViewById(R.id.ll_left_goods_container),
                Color.parseColor("#FFFFFF"),
                Util.dip2px(8),
                Color.parseColor("#198086FF"),
                Util.dip2px(8), 0, 0);

        ImageView leftGoodsImage = itemView.findViewById(R.id.img_left_goods);
        Glide.with(context)
                .load(StringUtil.normalizeImageUrl(item.leftGoods.goodsImage, 2))
                .transform(new MatchWidthTransformation())
                .into(leftGoodsImage);
        setText(itemView, R.id.tv_left_goods_name, item.leftGoods.goodsName);
        setText(itemView, R.id.tv_left_goods_price, StringUtil.formatFloat(item.leftGoods.price));

        View rightGoodsContainer = itemView.findViewById(R.id.ll_right_goods_container);

        // A pair with only one product has a null rightGoods, and only the left card gets data.
        if (item.rightGoods != null) {
            ShadowDrawable.setShadowDrawable(rightGoodsContainer,
                    Color.parseColor("#FFFFFF"),
                    Util.dip2px(8),
                    Color.parseColor("#198086FF"),
                    Util.dip2px(8), 0, 0);
            // 右边的商品有数据
            ImageView rightGoodsImage = itemView.findViewById(R.id.img_right_goods);
            Glide.with(context)
                    .load(StringUtil.normalizeImageUrl(item.rightGoods.goodsImage, 2))
                    .transform(new MatchWidthTransformation())
                    .into(rightGoodsImage);
            setText(itemView, R.id.tv_right_goods_name, item.rightGoods.goodsName);
            setText(itemView, R.id.tv_right_goods_price, StringUtil.formatFloat(item.rightGoods.price));
        } else {
            // 右边商品无数据，则将整个容器设为不可见
            rightGoodsContainer.setVisibility(View.INVISIBLE);
        }
    }
}
