/*
 * Loads each image URL string into a row's ImageView with Glide. The URL is normalized first, and
 * MatchWidthTransformation is applied to the image before display.
 */
package com.daldatix.twant.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.view.MatchWidthTransformation

class DouyinImageListAdapter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data)  {
    /**
     * item may be null and is passed on to normalizeImageUrl unchanged; mContext is the context
     * kept by BaseQuickAdapter.
     */
    override fun convert(helper: BaseViewHolder, item: String?) {
        val imageView = helper.getView<ImageView>(R.id.image_view)
        Glide.with(mContext)
            .load(StringUtil.normalizeImageUrl(item))
            .transform(MatchWidthTransformation())
            .into(imageView)

    }


}
