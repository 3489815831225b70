/*
 * Feeds home floor items to a RecyclerView, using one view type per HomeFloorType ordinal.
 * onCreateViewHolder builds the view through the HomeView factory and tags it with the type's
 * name. convert then hands each item to that view's update.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeFloorType
import com.daldatix.twant.homev2.callback.HomeView

class HomeAdapter constructor(data: List<HomeFloorItemVo>) :
  BaseMultiItemQuickAdapter<HomeFloorItemVo, BaseViewHolder>(data) {

  constructor(context: Context, data: List<HomeFloorItemVo>) : this(data) {
    mContext = context
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return BaseViewHolder(HomeView.invoke(viewType, parent.context).apply {
      val floorItemType=HomeFloorType.getNameByOrdinal(viewType)
      (this as HomeView).floorType=floorItemType
      // each floor takes the list's width
      layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    })
  }

  /**
   * Only data items are counted, leaving out any header, footer or empty view the base adapter
   * supports.
   */
  override fun getItemCount(): Int {
    return data.size
  }

  override fun convert(helper: BaseViewHolder, item: HomeFloorItemVo?) {
    (helper.itemView as HomeView).update(item)
  }

  /**
   * Empties the held list, fills it with list in order and redraws every row.
   */
  fun addAll(list: List<HomeFloorItemVo>) {
    this.data.clear()
    notifyDataSetChanged()
    this.data.addAll(list)
    notifyDataSetChanged()
  }
}
