/*
 * Binds carousel slides into image items. Each slide's image is loaded center-cropped with Glide,
 * and tapping it passes the slide and fromType to handleBannerClickLink.
 */
package com.daldatix.twant.homev2.ui

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.lib_net.model.WebSliderItem
import com.daldatix.twant.R
import com.daldatix.twant.dsl.addOnClick
import com.daldatix.twant.mannager.FromType
import com.daldatix.twant.mannager.handleBannerClickLink

/**
 * desc   : 轮播图适配器
 */
@SuppressLint("CheckResult")
class HomeBannerImageAdapter(val fromType: FromType = FromType.HOMECAROUSEL) :
  BaseQuickAdapter<WebSliderItem, BaseViewHolder>(R.layout.sku_image_item) {
  /**
   * A null item, or a layout without imageView, leaves the holder's view untouched.
   */
  @SuppressLint("CheckResult")
  override fun convert(helper: BaseViewHolder, item: WebSliderItem?) {
    item?.let {
      helper.getView<ImageView>(R.id.imageView)?.let { it1 ->
        Glide.with(it1.context)
          .load(it.image.toUrlDiver())
          .centerCrop()
          .into(it1)

        // fromType defaults to HOMECAROUSEL, so other screens can pass their own FromType to the
        // click handler.
        it1.addOnClick {
          //跳转
          handleBannerClickLink(
            webSliderItem = item,
            from = fromType
          )
        }
      }
    }
  }
}
