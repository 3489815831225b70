/*
 * Renders a vertical logistics timeline that reads as one white card: a row's position decides
 * which connector lines show, which corners are rounded and the margins, while its item type
 * decides the icon, the status caption and whether a date and time column appears. Position 0 gets
 * rounded top corners and no top line; the last row gets rounded bottom corners, no bottom line
 * and a 12dp bottom margin. Type 1 is the receiver-address row with no time, type 0 a plain step
 * with a grey dot, and types 2 to 5 are milestone steps with an icon and a caption. The first two
 * rows are drawn in black and the rest in grey.
 */
package com.daldatix.twant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.LogisticsDetailItem;
import com.daldatix.twant.util.Util;
import com.daldatix.twant.widget.BackgroundDrawable;

import java.util.List;

public class LogisticsDetailAdapter extends BaseQuickAdapter<LogisticsDetailItem, BaseViewHolder> {
    /**
     * Corner radius of the card: 4dp is converted to pixels once in the constructor and reused for
     * every row.
     */
    float radiusPx;
    Context context;
    int twBlack;
    int twGrey;

    public LogisticsDetailAdapter(Context context, int layoutResId, List<LogisticsDetailItem> data) {
        super(layoutResId, data);
        this.context = context;
        radiusPx = Util.dip2px(context, 4);

        twBlack = Util.getColor(R.color.tw_black);
        // Text colour for every row after the first two.
        twGrey = Color.parseColor("#BBBBBB");
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsDetailItem item) {
        // Both values are read again on every bind, because a row's role (first, middle or last)
        // depends on its current position within the current count.
        int itemCount = getItemCount();
        int position = helper.getAdapterPosition();

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        View vwTopLine = helper.getView(R.id.vw_top_line);
        View vwBottomLine = helper.getView(R.id.vw_bottom_line);

        // Rows are recycled, so both lines are reset to visible before the position checks hide
        // one; otherwise a row that used to be first or last would keep a missing line.
        vwTopLine.setVisibility(View.VISIBLE);
        vwBottomLine.setVisibility(View.VISIBLE);

        // With a single item, position 0 is also the last position, but this branch wins, so that
        // row gets only the top rounding and keeps its bottom line.
        if (position == 0) {
            // 第1个item
            vwTopLine.setVisibility(View.INVISIBLE);

            helper.itemView.setBackground(BackgroundDrawable.create(Color.WHITE, new float[] {radiusPx, radiusPx, 0, 0}));

        } else if (position == itemCount - 1) {
            // 最后1个item
            vwBottomLine.setVisibility(View.INVISIBLE);

            helper.itemView.setBackground(BackgroundDrawable.create(Color.WHITE, new float[] {0, 0, radiusPx, radiusPx}));
        } else {
            // 中间的item
            helper.itemView.setBackground(BackgroundDrawable.create(Color.WHITE, 0));
        }

        // Every item other than type 1 needs a datetime of at least 16 characters in the format
        // noted below: characters 5 to 9 become the month-day label and 11 to 15 the hour-minute
        // label, and a shorter string makes substring throw.
        TextView tvLogisticsDate = helper.getView(R.id.tv_logistics_date);
        TextView tvLogisticsTime = helper.getView(R.id.tv_logistics_time);

        // Type 1 rows carry no timestamp, so their date and time columns are removed from the
        // layout instead of being parsed.
        if (item.itemType == 1) {
            tvLogisticsDate.setVisibility(View.GONE);
            tvLogisticsTime.setVisibility(View.GONE);
        } else {
            // 格式: 2019-10-10 10:36:36
            tvLogisticsDate.setText(item.datetime.substring(5, 10));
            tvLogisticsDate.setVisibility(View.VISIBLE);

            tvLogisticsTime.setText(item.datetime.substring(11, 16));
            tvLogisticsTime.setVisibility(View.VISIBLE);
        }

        // Repeats the visibility decision through the holder: true keeps each view visible and
        // false makes it gone, matching the branch above.
        helper.setGone(R.id.tv_logistics_date, item.itemType != 1)
                .setGone(R.id.tv_logistics_time, item.itemType != 1);


        View vwPadding = helper.getView(R.id.vw_padding);
        TextView tvLogisticsStatusDesc = helper.getView(R.id.tv_logistics_status_desc);
        TextView tvLogisticsStatusText = helper.getView(R.id.tv_logistics_status_text);
        ImageView imgLogisticsStatus = helper.getView(R.id.ic_status);
        ImageView imgGreyDot = helper.getView(R.id.ic_grey_dot);

        // Types 0 and 1 have no status caption and no spacer; type 1 shows the address icon, while
        // type 0 shows only the grey dot.
        if (item.itemType == 0
                || item.itemType == 1) {
            vwPadding.setVisibility(View.GONE);
            tvLogisticsStatusDesc.setVisibility(View.GONE);

            if (item.itemType == 1) {
                imgLogisticsStatus.setImageResource(R.drawable.ic_logistics_receiver_address);
                imgLogisticsStatus.setVisibility(View.VISIBLE);
                imgGreyDot.setVisibility(View.GONE);
            } else {
                imgLogisticsStatus.setVisibility(View.GONE);
                imgGreyDot.setVisibility(View.VISIBLE);
            }

        } else {
            // Types 2 to 5 each pick their own icon and caption; after the choice the icon, the
            // spacer and the caption are all made visible and the grey dot is hidden.
            if (item.itemType == 2) {
                imgLogisticsStatus.setImageResource(R.drawable.ic_logistics_status_finished);
                tvLogisticsStatusDesc.setText("已簽收");
            } else if (item.itemType == 3) {
                imgLogisticsStatus.setImageResource(R.drawable.ic_logistics_status_customs_clearance);
                tvLogisticsStatusDesc.setText("海關報關");
            } else if (item.itemType == 4) {
                imgLogisticsStatus.setImageResource(R.drawable.ic_logistics_status_paid);
                tvLogisticsStatusDesc.setText("已支付");
            } else if (item.itemType == 5) {
                imgLogisticsStatus.setImageResource(R.drawable.ic_logistics_status_create_order);
                tvLogisticsStatusDesc.setText("已下單");
            }
            imgLogisticsStatus.setVisibility(View.VISIBLE);
            imgGreyDot.setVisibility(View.GONE);

            vwPadding.setVisibility(View.VISIBLE);
            tvLogisticsStatusDesc.setVisibility(View.VISIBLE);
        }

        tvLogisticsStatusText.setText(item.content);


        // Only the first two rows are drawn in black and all later rows in grey; the colour is set
        // on every bind so a recycled row does not keep the wrong one.
        if (position == 0 || position == 1) {
            tvLogisticsStatusDesc.setTextColor(twBlack);
            tvLogisticsStatusText.setTextColor(twBlack);
        } else {
            tvLogisticsStatusDesc.setTextColor(twGrey);
            tvLogisticsStatusText.setTextColor(twGrey);
        }

        // The margin is reset to zero on every other row, so a row that used to be last loses its
        // 12dp gap.
        if (position == itemCount - 1) {
            lp.bottomMargin = Util.dip2px(context, 12);
        } else {
            lp.bottomMargin = 0;
        }
    }
}
