/*
 * Binds posts in two layouts: types 1 and 2 share a post card with a cover image or a text
 * summary, the author, the counts and the click targets, while type 3 uses a goods-message layout
 * with store and goods images, a name and a price. After either branch, each row's bottom margin
 * is set from its position: the last row gets the bottom toolbar height so it can scroll clear of
 * that toolbar, and every other row gets a 10dp gap. Taps on the thumb, favourite and share
 * buttons are registered on post rows only.
 */
package com.daldatix.twant.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.PostItem;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.Util;

import java.util.List;

/**
 * 会员帖子列表适配器
*/
public class MemberPostListAdapter extends BaseMultiItemQuickAdapter<PostItem, BaseViewHolder> {

    public MemberPostListAdapter(List<PostItem> data) {
        super(data);

        // Types 1 and 2 inflate the same layout and are bound by the same branch of convert; only
        // type 3 differs.
        addItemType(1, R.layout.member_post_list_item);
        addItemType(2, R.layout.member_post_list_item);
        addItemType(3, R.layout.message_post_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostItem itemData) {
        if (itemData.itemType == 3) {

            // 设置帖子标题
            helper.setText(R.id.tv_post_title, itemData.title);

            // Each image URL is passed through StringUtil.normalizeImageUrl before Glide loads it
            // center-cropped.
            ImageView imgStoreAvatar = helper.getView(R.id.img_shop_avatar);
            // 设置店铺头像
            Glide.with(mContext)
                    .load(StringUtil.normalizeImageUrl(itemData.shopAvatar))
                    .centerCrop()
                    .into(imgStoreAvatar);

            ImageView imgGoodsImage = helper.getView(R.id.img_goods_image);
            // 设置商品图片
            Glide.with(mContext)
                    .load(StringUtil.normalizeImageUrl(itemData.goodsimage))
                    .centerCrop()
                    .into(imgGoodsImage);

            // 商品价格
            Spannable priceSpan;

            // The store name, date, goods name and price are set for every row, an empty price too,
            // so a recycled row shows none of the previous item's text.
            if (!StringUtil.isEmpty(itemData.goodsPrice)) {
                priceSpan = new SpannableString(itemData.goodsPrice);

                // 设置价格前3个字符的字体大小
                priceSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The price line shows 問價 instead of the price whenever goodsModal is 5.
            helper.setText(R.id.tv_store_name, itemData.storeName)
                    .setText(R.id.tv_date, itemData.createTime)
                    .setText(R.id.tv_goods_name, itemData.goodsName)
                    .setText(R.id.tv_goods_price_left, itemData.goodsModal == 5 ? "問價" : itemData.goodsPrice);


        } else {
            // Registers the three buttons, so taps on them reach the adapter's child-click
            // listener with this row's position rather than firing a row click.
            helper.addOnClickListener(R.id.btn_thumb, R.id.btn_fav, R.id.btn_share);

            // 设置帖子封面
            ImageView imgPostCoverImage = helper.getView(R.id.post_cover_image);

            Glide.with(mContext)
                    .load(StringUtil.normalizeImageUrl(itemData.coverImage))
                    .centerCrop()
                    .into(imgPostCoverImage);

            // 设置帖子标题
            helper.setText(R.id.tv_post_title, itemData.title);

            // 设置作者头像
            ImageView imgAuthorAvatar = helper.getView(R.id.img_author_avatar);
            Glide.with(mContext)
                    .load(StringUtil.normalizeImageUrl(itemData.authorAvatar))
                    .centerCrop()
                    .into(imgAuthorAvatar);

            // 设置相关数字
            helper.setText(R.id.tv_author_nickname, itemData.authorNickname)
                    .setText(R.id.tv_create_time, itemData.createTime)
                    .setText(R.id.tv_thumb_count, String.valueOf(itemData.postThumb))
                    .setText(R.id.tv_reply_count, String.valueOf(itemData.postReply))
                    .setText(R.id.tv_like_count, String.valueOf(itemData.postFollow));

            // 设置帖子简介
            TextView tvPostSummary = helper.getView(R.id.tv_post_summary);
            // A post without a cover image shows its content as the summary, run through
            // StringUtil.translateEmoji at the summary's text size; the summary background is
            // yellow when comeTrueState is 1 and blue otherwise.
            if (StringUtil.isEmpty(itemData.coverImage)) {
                tvPostSummary.setText(StringUtil.translateEmoji(mContext, itemData.content, (int) tvPostSummary.getTextSize()));
                imgPostCoverImage.setVisibility(View.GONE);
                tvPostSummary.setVisibility(View.VISIBLE);
                if (itemData.comeTrueState == 1) {
                    tvPostSummary.setBackgroundColor(mContext.getColor(R.color.tw_yellow));
                } else {
                    tvPostSummary.setBackgroundColor(Color.parseColor("#00B0FF"));
                }
            } else {
                Glide.with(mContext)
                        .load(StringUtil.normalizeImageUrl(itemData.coverImage))
                        .centerCrop()
                        .into(imgPostCoverImage);
                // Both views get an explicit visibility in each branch, so a recycled row never
                // shows both of them or neither.
                imgPostCoverImage.setVisibility(View.VISIBLE);
                tvPostSummary.setVisibility(View.GONE);
            }

            // setGone with true shows the come-true badge and with false hides it, so the badge
            // appears only when comeTrueState is 1.
            if (itemData.comeTrueState == 1) {
                helper.setGone(R.id.icon_come_true, true);
            } else {
                helper.setGone(R.id.icon_come_true, false);
            }
        }

        // Both branches fall through to here, so goods-message rows get the same position-based
        // margins as post rows.
        int itemCount = getItemCount();
        int position = helper.getAdapterPosition();

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        // getDimension returns pixels as a float, which is truncated to int for the margin.
        if (position == itemCount - 1) {
            // 最后1个item
            lp.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.bottom_toolbar_max_height);
        } else {
            // 其它item
            lp.bottomMargin = Util.dip2px(mContext, 10);
        }
    }
}
