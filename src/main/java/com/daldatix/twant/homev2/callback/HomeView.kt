/*
 * Defines what every home floor view offers, plus a factory that chooses the floor view for an
 * integer type. The companion invoke maps the type through HomeFloorType.getByOrdinal to a new
 * view. HomeAdapter calls it with its viewType, sets floorType, then passes each bound item to
 * update.
 */
package com.daldatix.twant.homev2.callback

import android.content.Context
import android.view.View
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeFloorType
import com.daldatix.twant.homev2.ui.HomeBannerView
import com.daldatix.twant.homev2.ui.HomeSecView
import com.daldatix.twant.homev2.ui.HomeV2FirmView
import com.daldatix.twant.homev2.ui.HomeV2GoodsView
import com.daldatix.twant.homev2.ui.HomeV2JobView
import com.daldatix.twant.homev2.ui.HomeV2MemberView
import com.daldatix.twant.homev2.ui.HomeV2NONEView
import com.daldatix.twant.homev2.ui.HomeV2NewsView
import com.daldatix.twant.homev2.ui.HomeV2ShareView
import com.daldatix.twant.homev2.ui.HomeV2StoreView
import com.daldatix.twant.homev2.ui.HomeV2View

/**
 * desc   : 规定主页组件
 */
interface HomeView {

  /**
   * HomeAdapter sets this to the floor type's name right after the view is built.
   */
  var floorType:String

  companion object {
    operator fun invoke(type: Int, context: Context): View {
      return when (HomeFloorType.getByOrdinal(type)) {
        HomeFloorType.banner -> HomeBannerView(context)
        HomeFloorType.activity, HomeFloorType.treeHole, HomeFloorType.hotZone, -> HomeV2View(context)
        HomeFloorType.tariffBuy,HomeFloorType.goods-> HomeV2GoodsView(context)
        HomeFloorType.store -> HomeV2StoreView(context)
        HomeFloorType.share -> HomeV2ShareView(context)
        HomeFloorType.member -> HomeV2MemberView(context)
        HomeFloorType.firm -> HomeV2FirmView(context)
        HomeFloorType.job -> HomeV2JobView(context)
        HomeFloorType.news -> HomeV2NewsView(context)
        // Seckill, group and bargain floors share HomeSecView; any type that matches no branch
        // gets HomeV2NONEView.
        HomeFloorType.seckill, HomeFloorType.group, HomeFloorType.bargain -> HomeSecView(context)
        else -> HomeV2NONEView(context)
      }
    }
  }

  /**
   * Receives null when the adapter binds a null item, so implementations must accept it.
   */
  fun update(item: HomeFloorItemVo?)
}
