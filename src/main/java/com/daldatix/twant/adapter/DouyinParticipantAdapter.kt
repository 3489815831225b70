/*
 * Shows each participant's avatar and nickname in a BaseQuickAdapter row.
 */
package com.daldatix.twant.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.DouyinParticipantItem
import com.daldatix.twant.util.StringUtil

class DouyinParticipantAdapter(layoutResId: Int,
    data: List<DouyinParticipantItem>
) : BaseQuickAdapter<DouyinParticipantItem, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: DouyinParticipantItem) {
        val imgAvatar = helper.getView<ImageView>(R.id.img_avatar)

        // An empty avatar falls back to a bundled default image, so a recycled row never keeps
        // another participant's picture. Otherwise the value goes through
        // StringUtil.normalizeImageUrl before Glide loads it with a center crop.
        if (StringUtil.isEmpty(item.avatar)) {
            Glide.with(imgAvatar).load(R.drawable.grey_default_avatar).centerCrop().into(imgAvatar)
        } else {
            Glide.with(imgAvatar).load(StringUtil.normalizeImageUrl(item.avatar, 6)).centerCrop().into(imgAvatar)
        }

        helper.setText(R.id.tv_nickname, item.nickName)
    }

}
