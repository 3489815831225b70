/*
 * Shows the home page's top image banner: a vertical layout inflates the banner, gives it an
 * adapter, an auto-turn interval and a scroll duration, then fills it with web slider items. Items
 * come from the hosting MainActivity's view model, from its cached home index when present,
 * otherwise from a fresh getHomeIndex callback.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.WebSliderItem
import com.daldatix.twant.R
import com.daldatix.twant.activity.MainActivity
import com.daldatix.twant.dsl.outLine
import com.daldatix.twant.homev2.callback.HomeView
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.to.aboomy.pager2banner.Banner

class HomeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), HomeView {
    var bannerView: Banner? = null
    /**
     * The same list instance is cleared and refilled, then handed to the adapter on each update.
     */
    val webSliderItemList = mutableListOf<WebSliderItem>()
    val mAdapter by lazy { HomeBannerImageAdapter() }

    init {
        init()
    }

    private fun init() {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Inflated without attaching, so the banner is configured before the single addView call.
        val view = LayoutInflater.from(context).inflate(R.layout.home_v2_banner_item, this, false)
        bannerView = view.findViewById(R.id.banner_view)
        bannerView?.let {
            it.outLine(20)
            it.setAdapter(mAdapter)
            it.setAutoTurningTime(5000.toLong())
            it.setPagerScrollDuration(800.toLong())
        }
        addView(view)
    }

    override var floorType: String = ""

    /**
     * The item argument is not read; the banner data comes only from the view model.
     */
    override fun update(item: HomeFloorItemVo?) {
        SLog.info("首页顶部数据 刷新 ------》")
        val findActivity = Util.findActivity(context)
        // Use cached home data when available, otherwise fetch it again
        (findActivity as? MainActivity)?.mainViewModel?.homeIndexInfo?.let {
            updateBannerView(it.webSliderItem)
            return
        }
        reloadHomeData()
    }

    /**
     * If the context does not resolve to a MainActivity, nothing happens and the banner keeps its
     * old items.
     */
    fun reloadHomeData() {
        val findActivity = Util.findActivity(context)
        (findActivity as? MainActivity)?.let {
            it.mainViewModel?.getHomeIndex { bean ->
                updateBannerView(bean.webSliderItem)
            }
        }
    }

    /**
     * A null list empties the banner.
     */
    fun updateBannerView(list: List<WebSliderItem>?) {
        webSliderItemList.clear()
        webSliderItemList.addAll(list ?: emptyList())
        mAdapter.setNewData(webSliderItemList)
    }


}
