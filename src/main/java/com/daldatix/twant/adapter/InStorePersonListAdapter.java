/*
 * Binds a mixed list of in-store people to three row layouts chosen by each item's type: type 1 is
 * a category label, type 2 a person row with avatar and nickname, and type 3 an empty-list hint.
 * The nickname field carries the displayed text for all three types, so the label and hint rows
 * reuse it as their caption.
 */
package com.daldatix.twant.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.InStorePersonItem;
import com.daldatix.twant.util.StringUtil;

import java.util.List;

/**
 * 店内人员列表适配器
*/
public class InStorePersonListAdapter extends BaseMultiItemQuickAdapter<InStorePersonItem, BaseViewHolder> {

    public InStorePersonListAdapter(List<InStorePersonItem> data) {
        super(data);
        // The registered type numbers must match the values convert compares against, because the
        // holder's view type comes from the item's type.
        addItemType(2, R.layout.in_store_person_item);
        addItemType(1, R.layout.in_store_item_label);
        addItemType(3, R.layout.in_store_item_empty_hint);
    }

    @Override
    protected void convert(BaseViewHolder helper, InStorePersonItem item) {
        int itemViewType = helper.getItemViewType();

        if (itemViewType == 1) {
            helper.setText(R.id.tv_category_label, item.nickname);
        } else if (itemViewType == 2) {
            ImageView imgAvatar = helper.getView(R.id.img_avatar);

            // Avatar URLs that StringUtil flags for the default picture get the local grey
            // placeholder instead of a network load; any other URL is normalized first, then
            // loaded by Glide and center-cropped to fill the view.
            if (StringUtil.useDefaultAvatar(item.avatarUrl)) {
                Glide.with(mContext)
                        .load(R.drawable.grey_default_avatar)
                        .centerCrop()
                        .into(imgAvatar);
            } else {
                Glide.with(mContext)
                        .load(StringUtil.normalizeImageUrl(item.avatarUrl))
                        .centerCrop()
                        .into(imgAvatar);
            }
            helper.setText(R.id.tv_nickname, item.nickname);
        } else if (itemViewType == 3) {
            helper.setText(R.id.tv_hint, item.nickname);
        }
    }
}
