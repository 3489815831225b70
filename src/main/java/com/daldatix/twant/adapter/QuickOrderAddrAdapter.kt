/*
 * Renders one delivery address per row for quick ordering. Each row gets a rounded background
 * built from the fixed bgColor and radius, then the receiver's name, the mobile number, and the
 * area joined with the address.
 */
package com.daldatix.twant.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.AddrItem
import com.daldatix.twant.widget.BackgroundDrawable
import com.belnoren.lib_common.utils.Util

class QuickOrderAddrAdapter(
    val mContext: Context/*申明Context对象，用于加载和操作资源*/,
    layoutResId: Int/*待绑定的ui文件id*/,
    data: List<AddrItem>/*数据集*/
) : BaseQuickAdapter<AddrItem, BaseViewHolder>(layoutResId, data) {

    val bgColor: Int = Color.parseColor("#FAFCFF")/*内层矩形的背景色*/
    var radius: Float = 0f/*矩形圆角半径*/
    init {
        // The 4dp radius is converted to pixels once, in init, so every row's background uses the
        // same corner size.
        radius = Util.dip2px(mContext, 4f).toFloat()/*沿用app的功能性方法，将dp转换为px，dp是Device independent pixels，设备独立像素，用于适配不同像素密度的屏幕。而我们通常所用到的px是pixels，屏幕像素，Android屏Resolution的单位。*/

    }
    override fun convert(helper: BaseViewHolder, item: AddrItem) {
        val itemContainer = helper.getView<View>(R.id.item_container)
        // A new drawable is created on each bind instead of one being shared across rows.
        itemContainer.background = BackgroundDrawable.create(bgColor, radius)
        helper
            .setText(R.id.tv_nickname, item.realName)
            .setText(R.id.tv_mobile, item.mobPhone)
            .setText(R.id.tv_address, item.areaInfo + " " + item.address)
    }
}
