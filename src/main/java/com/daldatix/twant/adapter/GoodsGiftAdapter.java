/*
 * Binds each GiftItem of a goods page into a row showing its picture, its name and a fixed gift
 * label followed by the quantity; for example, giftNum 2 ends the label with "X2".
 */
package com.daldatix.twant.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.GiftItem;
import com.daldatix.twant.util.StringUtil;

import java.util.List;

public class GoodsGiftAdapter extends BaseQuickAdapter<GiftItem, BaseViewHolder> {

    Context context;

    public GoodsGiftAdapter(Context context, int layoutResId, List<GiftItem> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftItem item) {
        // 加载商品图片
        ImageView goodsImage = helper.getView(R.id.img_goods);
        // Uses the context passed at construction, and the image URL goes through
        // normalizeImageUrl with the argument 4.
        Glide.with(context)
                .load(StringUtil.normalizeImageUrl(item.imageSrc, 4))
                .centerCrop()
                .into(goodsImage);
        helper.setText(R.id.tv_goods_name, item.goodsName);
        helper.setText(R.id.tv_gift_hint, "(贈完為止) X" + item.giftNum);
    }
}
