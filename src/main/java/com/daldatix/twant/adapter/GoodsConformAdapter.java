/*
 * Binds one promotion tier per row of a goods detail list. Each GoodsConformItem becomes a
 * headline, a validity range and up to four benefit sections: free shipping, an instant discount,
 * a voucher and gifts. Each section is switched on or off by one field of the item, and every
 * benefit text is built from the tier's limitAmount formatted by StringUtil.formatFloat. Gifts are
 * laid out by a nested ConformGiftAdapter inside the row. Tapping a gift first reports to the
 * OnSelectedListener given at construction and then opens that gift's goods detail page.
 */
package com.daldatix.twant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.GiftVo;
import com.daldatix.twant.entity.GoodsConformItem;
import com.daldatix.twant.fragment.NewGoodsDetailFragment;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.Util;
import com.belnoren.lib_common.base.callback.OnSelectedListener;
import com.belnoren.lib_common.constant.PopupType;

import java.util.List;

public class GoodsConformAdapter extends BaseQuickAdapter<GoodsConformItem, BaseViewHolder> {
    Context context;
    /**
     * Called with PopupType.DEFAULT, 0 and null before a gift page opens, so it must not be null
     * if any tier has gifts.
     */
    OnSelectedListener onSelectedListener;

    public GoodsConformAdapter(Context context, int layoutResId, List<GoodsConformItem> data,
                               OnSelectedListener onSelectedListener) {
        super(layoutResId, data);
        this.context = context;
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsConformItem item) {
        helper.setText(R.id.tv_conform_desc, String.format(context.getString(R.string.text_conform_desc_template), StringUtil.formatFloat(item.limitAmount)));
        // Only the first ten characters of startTime and endTime are shown, so both strings must
        // be non-null and at least ten characters long.
        helper.setText(R.id.tv_valid_time, context.getString(R.string.text_valid_time) + ": " + item.startTime.substring(0, 10) + " - " + item.endTime.substring(0, 10));

        // Each section is shown or hidden on every bind, so a recycled row keeps none of an
        // earlier item's visibility.
        if (item.isFreeFreight == 0) {
            helper.setGone(R.id.ll_free_freight_ind_container, false);
        } else {
            helper.setGone(R.id.ll_free_freight_ind_container, true).setText(R.id.tv_free_freight_desc, String.format("满%s元，包邮", StringUtil.formatFloat(item.limitAmount)));
        }

        // One tier can show several benefits at once; for example, conformPrice 10 with templateId
        // 5 shows both the discount section and the voucher section.
        if (item.conformPrice > 0) {
            helper.setGone(R.id.ll_instant_discount_ind_container, true).setText(R.id.tv_instant_discount_desc, String.format(context.getString(R.string.text_instant_discount_desc)
                    , StringUtil.formatFloat(item.limitAmount), StringUtil.formatFloat(item.conformPrice)));
        } else {
            helper.setGone(R.id.ll_instant_discount_ind_container, false);
        }

        if (item.templateId > 0) {
            helper.setGone(R.id.ll_present_voucher_ind_container, true).setText(R.id.tv_present_voucher_desc, String.format(context.getString(R.string.text_present_voucher_desc)
                    , StringUtil.formatFloat(item.limitAmount), StringUtil.formatFloat(item.templatePrice)));
        } else {
            helper.setGone(R.id.ll_present_voucher_ind_container, false);
        }

        if (item.giftVoList != null && item.giftVoList.size() > 0) {
            LinearLayout giftListLayout = helper.setGone(R.id.ll_gift_ind_container, true).getView(R.id.ll_conform_gift_list);

            // A new nested adapter is built on every bind; it fills the row's gift LinearLayout
            // and is also given limitAmount.
            ConformGiftAdapter adapter = new ConformGiftAdapter(context,
                    giftListLayout,
                    R.layout.goods_conform_gift_list_item, item.limitAmount);
            adapter.setItemClickListener(new ViewGroupAdapter.OnItemClickListener() {
                @Override
                public void onClick(ViewGroupAdapter adapter, View view, int position) {
                    // The position indexes the same giftVoList handed to setData below, so the
                    // tapped view maps to its own gift.
                    GiftVo vo = item.giftVoList.get(position);
                    onSelectedListener.onSelected(PopupType.DEFAULT, 0, null);
                    Util.startFragment(NewGoodsDetailFragment.newInstance(vo.commonId, vo.goodsId));
                }
            });
            adapter.setData(item.giftVoList);
        } else {
            helper.setGone(R.id.ll_gift_ind_container, false);
        }
    }
}
