/*
 * Binds one editable review card for each purchased item of a single store: goods picture and
 * specs, a text box and up to three attached images. Typing writes straight back into
 * EvaluationGoodsItem.content. Removing an image edits item.imageList and then rebinds the row, so
 * the items themselves hold the form's state. Taps on the add-image button go to the host through
 * BaseQuickAdapter's child-click mechanism. The store name shows only above the first row, and the
 * last row gets an extra bottom margin.
 */
package com.daldatix.twant.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.EvaluationGoodsItem;
import com.daldatix.twant.util.EditTextUtil;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.widget.SquareGridLayout;

import java.util.List;

public class GoodsEvaluationAdapter extends BaseQuickAdapter<EvaluationGoodsItem, BaseViewHolder> {
    int storeId;
    String storeName;

    public GoodsEvaluationAdapter(int layoutResId, int storeId, String storeName, List<EvaluationGoodsItem> data) {
        super(layoutResId, data);

        this.storeId = storeId;
        this.storeName = storeName;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationGoodsItem item) {
        // Registered on every bind so that the host's item child click listener receives add-image
        // taps for this row.
        helper.addOnClickListener(R.id.btn_add_image);

        int position = helper.getAdapterPosition();

        // Only the row at adapter position 0 shows the store-name header; all later rows hide it.
        if (position == 0) {
            helper.setGone(R.id.ll_store_name_container, true);
        } else {
            helper.setGone(R.id.ll_store_name_container, false);
        }
        helper.setText(R.id.tv_store_name, storeName);

        // 加载商品图片
        ImageView goodsImage = helper.getView(R.id.img_goods);
        Glide.with(mContext)
                .load(StringUtil.normalizeImageUrl(item.imageSrc))
                .centerCrop()
                .into(goodsImage);
        helper.setText(R.id.tv_goods_name, item.goodsName)
                .setText(R.id.tv_goods_spec, item.goodsFullSpecs);

        EditText contentEdit = helper.getView(R.id.et_content);
        // The watcher of the row's previous item goes first, so setText writes into no other item.
        contentEdit.removeTextChangedListener((TextWatcher) contentEdit.getTag());
        contentEdit.setText(item.content);
        EditTextUtil.cursorSeekToEnd(contentEdit);

        // 监听评价内容
        TextWatcher contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.content = s.toString();
            }
        };
        contentEdit.addTextChangedListener(contentWatcher);
        contentEdit.setTag(contentWatcher);

        // 显示晒图
        SquareGridLayout gridLayout = helper.getView(R.id.sgl_image_container);
        int childCount = gridLayout.getChildCount();
        // Removes all children except the last one, which stays in place; the images below are
        // inserted in front of it, so the grid is rebuilt on every bind. For example, 4 children
        // leave 1 after 3 removals.
        if (childCount > 1) {
            for (int i = 0; i < childCount - 1; i++) {
                gridLayout.removeViewAt(0);
            }
        }

        View addButton = helper.getView(R.id.btn_add_image);
        // Three images is the cap: at 3 or more the add button is hidden, and below that it is
        // made visible again on recycled rows.
        if (item.imageList.size() >= 3) {
            helper.setGone(R.id.btn_add_image, false);
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }

        int imageIndex = 0;
        for (String imageUrl : item.imageList) {
            View imageItemView = LayoutInflater.from(mContext).inflate(R.layout.refund_image_widget, gridLayout, false);
            ImageView refundImage = imageItemView.findViewById(R.id.refund_image);
            View removeButton = imageItemView.findViewById(R.id.btn_remove_image);

            // The tag holds the image's index in imageList at build time; after a removal the row
            // is rebound and the tags restart from 0.
            removeButton.setTag(imageIndex);
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int intValue = (int) v.getTag();
                    item.imageList.remove(intValue);

                    // Rebinding reruns convert, which rebuilds the grid from the shortened list;
                    // removing index 1 of three images leaves two views tagged 0 and 1.
                    notifyItemChanged(position);
                }
            });

            Glide.with(mContext).load(imageUrl).centerCrop().into(refundImage);

            // Inserting at child count minus one puts each image just before the kept last child,
            // so the images keep list order ahead of it.
            int insertIndex = gridLayout.getChildCount();
            if (insertIndex > 0) {
                gridLayout.addView(imageItemView, insertIndex - 1);
            }
            imageIndex++;
        }


        int itemCount = getItemCount();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The margin is set on every bind so that a row which stops being last loses it again.
        if (position == itemCount - 1) {
            layoutParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.bottom_toolbar_max_height);
        } else {
            layoutParams.bottomMargin = 0;
        }
    }
}
