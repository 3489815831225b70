/*
 * Binds a vertical feed that mixes image-gallery items and looping video items in one
 * RecyclerView. getItemViewType reads each VideoBean's itemType. onCreateViewHolder inflates the
 * image layout for type 1 and the video layout for any other type. onBindViewHolder fills the
 * image layout with a nested horizontal list paged by PagerSnapHelper, and the video layout with a
 * CustomGsyVideo that has a cover thumbnail. The context field is captured during view creation,
 * which RecyclerView performs before binding, and appendData grows the list at its end.
 */
package com.daldatix.twant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.entity.VideoBean
import com.daldatix.twant.fragment.DouyinGroupFragment
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.widget.CustomGsyVideo

class DouyinListAdapter(list: ArrayList<VideoBean> = arrayListOf(),
    val parentFragment: DouyinGroupFragment
): RecyclerView.Adapter<DouyinListAdapter.ViewHolder>() {
    companion object {
        const val ITEM_TYPE_IMAGE = 1
        const val ITEM_TYPE_VIDEO = 2
    }

    /**
     * Set in onCreateViewHolder; reading it before any holder has been created throws.
     */
    lateinit var context: Context
    /**
     * Holds the caller's list itself, not a copy, so appendData also changes that list.
     */
    var mList = list

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return if (viewType == ITEM_TYPE_IMAGE) {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.douyin_image_item, parent, false
                )
            )
        } else ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.douyin_video_item, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        // An itemType other than 1 or 2 binds nothing and leaves the inflated video layout
        // untouched.
        when (item.itemType) {
            ITEM_TYPE_IMAGE -> {
                val rvImageList = holder.itemView.findViewById<RecyclerView>(R.id.rv_image_list)
                // 每次滑动一页
                rvImageList.onFlingListener = null
                PagerSnapHelper().attachToRecyclerView(rvImageList)

                rvImageList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val dataList = item.imageList
                val viewpagerLayoutAdapter = DouyinImageListAdapter(R.layout.douyin_image_list_item, dataList)
                rvImageList.adapter = viewpagerLayoutAdapter
            }

            ITEM_TYPE_VIDEO -> {
                holder.itemView.findViewById<CustomGsyVideo>(R.id.gsyVideo).setUp(item.path, true, "")
                //增加封面
                val imageView = ImageView(context)
                Glide.with(context).load(item.path + StringUtil.getVideoCoverProcessParam()).fitCenter().into(imageView)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                holder.itemView.findViewById<CustomGsyVideo>(R.id.gsyVideo).thumbImageView = imageView
                holder.itemView.findViewById<CustomGsyVideo>(R.id.gsyVideo).playPosition = position //记录播放位置
                holder.itemView.findViewById<CustomGsyVideo>(R.id.gsyVideo).isLooping = true
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].itemType
    }

    fun appendData(list: ArrayList<VideoBean>) {
        val currentSize = mList.size
        val appendSize = list.size
        // Example: with 10 items and 5 appended, positions 10 through 14 are announced as
        // inserted, so existing rows are not rebound.
        mList.addAll(list)
        notifyItemRangeInserted(currentSize, appendSize)
    }
}
