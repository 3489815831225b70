/*
 * Holder for one banner page: createView builds a center-cropped ImageView and keeps it in
 * imageView, and onBind, which needs createView to have run first, loads the item's image with
 * Glide and sets a click that passes itemList[position] to handleBannerClickLink with
 * FromType.DEFAULT.
 */
package com.daldatix.twant.view

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.WebSliderItem
import com.daldatix.twant.mannager.FromType
import com.daldatix.twant.mannager.handleBannerClickLink
import com.zhouwei.mzbanner.holder.MZViewHolder

/**
 * 輪播圖的一頁：顯示圖片，點擊時按該項的鏈接跳轉
 */
class BannerViewHolder(private val itemList: List<WebSliderItem>) : MZViewHolder<WebSliderItem> {
    private lateinit var imageView: ImageView

    override fun createView(context: Context): View {
        imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }

    override fun onBind(context: Context, position: Int, data: WebSliderItem) {
        Glide.with(context).load(data.image).centerCrop().into(imageView)
        imageView.setOnClickListener {
            handleBannerClickLink(itemList[position], FromType.DEFAULT)
        }
    }
}
