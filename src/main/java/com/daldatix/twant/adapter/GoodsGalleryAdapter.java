/*
 * Supplies a paging RecyclerView with goods detail pictures and video covers, looping endlessly
 * once there is more than one entry. In that case getItemCount reports Integer.MAX_VALUE, and
 * onBindViewHolder folds each position back into the list with a modulo. Each entry is either the
 * "placeholder" marker, which shows a bundled default image, or a URL. Video entries also show a
 * play button that opens VideoPlayerFragment. setNewData swaps the list and redraws every page.
 */
package com.daldatix.twant.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.GoodsDetailGalleryItem;
import com.daldatix.twant.fragment.VideoPlayerFragment;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.Util;
import com.belnoren.lib_common.utils.SLog;

import java.util.List;

public class GoodsGalleryAdapter extends RecyclerView.Adapter<GoodsGalleryAdapter.ViewHolder> {
    Context context;

    List<GoodsDetailGalleryItem> itemList;

    /**
     * One listener is shared by every page; if it is left null, pages have no click action.
     */
    private View.OnClickListener onItemClickListener;

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GoodsGalleryAdapter(Context context, List<GoodsDetailGalleryItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_gallery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // An empty list still gives a count of 1, so this guard leaves that single page blank
        // instead of dividing by zero.
        if (itemList.size() > 0) {
            // Wraps the virtual position into the list; for example, position 7 over 3 items gives
            // index 1.
            int index = position % itemList.size();

            // Hidden first on each bind so that a recycled holder which showed a video does not
            // keep its play button.
            viewHolder.btnPlay.setVisibility(View.GONE);
            GoodsDetailGalleryItem item = itemList.get(index);
            RequestBuilder<Drawable> requestBuilder;
            if ("placeholder".equals(item.url)) {
                // 占位图
                requestBuilder = Glide.with(context)
                        .load(R.drawable.store_figure_default)
                        .centerCrop();
            } else {
                String imageUrl = StringUtil.normalizeImageUrl(item.url);

                SLog.info("imageUrl[%s], dataType[%d]", imageUrl, item.itemType);
                // Type 3 loads a cover image from the normalized URL plus the cover parameter,
                // while the play button passes the unmodified item.url.
                if (item.itemType == 3) {
                    imageUrl = imageUrl + StringUtil.getVideoCoverProcessParam();
                    // 展示播放按钮
                    viewHolder.btnPlay.setVisibility(View.VISIBLE);
                    viewHolder.btnPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Util.startFragment(VideoPlayerFragment.newInstance(item.url));
                        }
                    });
                }
                requestBuilder = Glide.with(context)
                        .load(imageUrl)
                        .fitCenter();
            }
            requestBuilder.into(viewHolder.imgItem);

            viewHolder.itemView.setOnClickListener(onItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // One item gives a single fixed page; an empty list also reports 1 and is handled in
        // onBindViewHolder.
        if (itemList.size() > 1) {
            return Integer.MAX_VALUE; // 多于1张图时循环显示
        } else {
            return 1;
        }
    }

    public void setNewData(List<GoodsDetailGalleryItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgItem;
        View btnPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            imgItem = (ImageView) itemView.findViewById(R.id.img_item);

            btnPlay = itemView.findViewById(R.id.btn_play);
        }
    }
}
