/*
 * Shows comments in a RecyclerView that can loop without end. With three or more comments,
 * getItemCount reports Int.MAX_VALUE and each position wraps onto the list by modulo. With fewer,
 * each comment appears once. setNewData swaps the list and refreshes every row.
 */
package com.daldatix.twant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldatix.twant.R
import com.daldatix.twant.entity.DouyinGoodsCommentItem

/**
 * 仿抖音商品评论列表的适配器
 */
class DouyinGoodsCommentListAdapter(
    val context: Context,
    var data: List<DouyinGoodsCommentItem>
) : RecyclerView.Adapter<DouyinCommentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DouyinCommentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.douyin_goods_comment_list_item, parent, false)
        return DouyinCommentViewHolder(view)
    }

    override fun onBindViewHolder(holder: DouyinCommentViewHolder, position: Int) {
        // Guards the modulo below against a size of zero.
        if (data.isEmpty()) {
            return
        }

        // 按位置循环取评论
        val itemIndex = position % data.size

        // Example: with 4 comments, position 9 gives 9 % 4 = 1, so the second comment is shown.
        val item = data[itemIndex]
        holder.tvCommenterNickname.text = item.commenterNickname
        // The ": " prefix separates the comment from the nickname shown beside it.
        holder.tvComment.text = ": " + item.comment
    }

    override fun getItemCount(): Int {
        // 如果评论只有3条以上的话, 那么相当于无限滚动, 否则, 不应该能够滚动
        return if (data.size >= 3) Int.MAX_VALUE else data.size
    }

    /**
     * The old list is replaced rather than merged, and notifyDataSetChanged rebinds all visible
     * rows.
     */
    fun setNewData(newData: List<DouyinGoodsCommentItem>) {
        data = newData
        notifyDataSetChanged()
    }
}
