/*
 * Shows one shopping zone: it fetches the zone's info by id, then either shows an ended-zone page
 * listing other zones or builds a themed header, a banner carousel and one or two list tabs chosen
 * by zoneType. onViewCreated binds every lateinit view before calling loadData, and updateView
 * depends on that order. The fragment passes itself to each ShoppingZoneListFragment it creates.
 * Its nested-scroll start and stop callbacks hide and show the floating buttons, coordinated
 * through isScrolling and floatButtonShown. The back button and back presses both end in
 * hideSoftInputPop.
 */
package com.daldatix.twant.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.snailpad.easyjson.EasyJSONArray
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_net.model.WebSliderItem
import com.daldatix.twant.R
import com.daldatix.twant.adapter.CommonFragmentPagerAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.interfaces.NestedScrollingCallback
import com.daldatix.twant.kotlin.ZoneAdapter
import com.daldatix.twant.kotlin.ZoneItem
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.view.BannerViewHolder
import com.google.android.material.tabs.TabLayout
import com.belnoren.lib_common.base.BaseFragment
import com.daldatix.twant.util.User
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.BasePopupView
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator
import okhttp3.Call
import java.io.IOException

/**
 * 购物专区
 */
class ShoppingZoneFragment : BaseFragment(), View.OnClickListener, NestedScrollingCallback {
    /**
     * Assigned in updateView only when zoneType includes that list, and stays null otherwise, so
     * onClick reaches them through safe calls.
     */
    var goodsListFragment: ShoppingZoneListFragment? = null
    var storeListFragment: ShoppingZoneListFragment? = null

    lateinit var rlToolBar: View            // 工具條
    lateinit var headerView: View           // 頭部view
    lateinit var containerView: View        // 整個container
    lateinit var bannerView: MZBannerView<WebSliderItem>        // 輪播圖
    /**
     * Starts from newInstance or the arguments Bundle, then is replaced by zoneVo.zoneId from the
     * response before the list fragments are created.
     */
    private var zoneId: Int = 0                     // 當前專區Id
    private var zoneType: Int = 0                   // 專區類型
    /**
     * Only the value 2 is tested; any other value builds the normal zone page.
     */
    private var zoneState = 0                       // 當前專區狀態 2:活動結束

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    lateinit var tvZoneName: TextView

    lateinit var llFloatButtonContainer: LinearLayout       // 悬浮按钮容器
    lateinit var clShoppingZoneStop: ConstraintLayout       // 当专区状态为结束时显示的页面
    lateinit var rvOtherZoneList: RecyclerView              // 专区已结束时，显示推荐的其他专区列表

    /**
     * Passed only to the goods list fragment; the store list gets null.
     */
    var zoneGoodsCategoryList: EasyJSONArray? = null

    /**
     * titleList and fragmentList are filled in the same order, goods before store, so index i of
     * one matches index i of the other in the pager adapter.
     */
    private val titleList: ArrayList<String> = ArrayList()
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    /**
     * Read by the delayed runnable in onCbStopNestedScroll, so a scroll that starts again within
     * the delay cancels the pending show.
     */
    private var isScrolling = false     // 是否正在滚动

    var webSliderItemList: ArrayList<WebSliderItem> = ArrayList<WebSliderItem>()

    private var showTab = true      // 是否顯示標簽

    /**
     * Milliseconds, used as the post delay for both hiding and showing.
     */
    val FLOAT_BUTTON_SCROLLING_EFFECT_DELAY = 75L   // 悬浮按钮跟随滚动滚动特效的延时时间
    /**
     * Starts true, so the first nested-scroll start runs the hide animation and the first stop
     * does nothing until a hide has happened.
     */
    var floatButtonShown = true     // 悬浮按钮是否已显示

    /**
     * UNIVERSAL_ZONE builds both tabs, SHOP_ZONE only the store tab and GOODS_ZONE only the goods
     * tab; any other value builds none.
     */
    companion object {
        const val UNIVERSAL_ZONE = 0   // 由商家聯合專區
        const val SHOP_ZONE = 1         // 店鋪專區
        const val GOODS_ZONE = 2        // 商品專區
        /**
         * zoneId is stored in the Bundle as well as the field, so it survives if the system
         * recreates the fragment.
         */
        @JvmStatic fun newInstance(zoneId: Int): ShoppingZoneFragment {
            val args = Bundle()
            args.putInt("zoneId", zoneId)
            val fragment = ShoppingZoneFragment()
            fragment.arguments = args
            fragment.zoneId = zoneId
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shopping_zone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Util.setOnClickListener(view, R.id.btn_back, this)
        Util.setOnClickListener(view, R.id.btn_goto_cart, this)
        Util.setOnClickListener(view, R.id.btn_goto_top, this)


        tvZoneName = view.findViewById(R.id.tv_zone_name)
        llFloatButtonContainer = view.findViewById(R.id.ll_float_button_container)
        clShoppingZoneStop = view.findViewById(R.id.cl_shopping_zone_stop)
        rvOtherZoneList = view.findViewById(R.id.rv_other_zone_list)
        containerView = view.findViewById(R.id.container_view)

        tabLayout = view.findViewById(R.id.tab)
        rlToolBar = view.findViewById(R.id.tool_bar)
        viewPager = view.findViewById(R.id.view_pager)
        headerView = view.findViewById(R.id.header_view)
        bannerView = view.findViewById(R.id.banner_view)

        // The Bundle value wins; with no arguments the field keeps what newInstance set, or 0 for
        // a fragment built directly.
        zoneId = arguments?.getInt("zoneId", zoneId) ?: zoneId
        loadData()
    }

    /**
     * 加載數據
     */
    private fun loadData() {
        // The popup is shown before the request and dismissed in both the failure and the response
        // path.
        val loadingPopup: BasePopupView = Util.createLoadingPopup(_mActivity).show()

        val uri = "/shoppingzone/info/$zoneId"

        Api.getUI(uri, null, object: UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.uploadAppLog(uri, "", "", e.message)
                loadingPopup.dismiss()
                ToastUtil.showNetworkError(_mActivity, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                loadingPopup.dismiss()
                SLog.info("responseStr[%s]", responseStr)
                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject

                // When checkError reports an error, the raw response is logged and the fragment
                // leaves through hideSoftInputPop instead of building the page.
                if (ToastUtil.checkError(_mActivity, responseObj)) {
                    LogUtil.uploadAppLog(uri, "", responseStr, "")
                    hideSoftInputPop()
                    return
                }
                updateView(responseObj)
            }
        })
    }

    /**
     * 加載後，更新視圖的內容
     */
    private fun updateView(responseObj: EasyJSONObject) {
        try {
            // Any exception while parsing or building views is caught at the end and only logged,
            // so a malformed response leaves the layout as inflated.
            zoneState = responseObj.getInt("datas.zoneState")
            if (zoneState == 2) {
                // 活動已結束
                tvZoneName.text = "活動專場"
                llFloatButtonContainer.visibility = View.GONE
                clShoppingZoneStop.visibility = View.VISIBLE
                containerView.visibility = View.GONE
                rlToolBar.setBackgroundColor(resources.getColor(R.color.tw_yellow))
                // 生成其他推荐专区
                val zonenLayout = LinearLayoutManager(_mActivity)
                // Arguments are the item layout and the header layout; header and footer are both
                // switched on before data is added.
                val zoneAdapter = ZoneAdapter(R.layout.layout_zone_item, R.layout.close_zone_top_item)
                zoneAdapter.showHeadView(true)
                zoneAdapter.showFootView(true)
                rvOtherZoneList.layoutManager = zonenLayout
                rvOtherZoneList.adapter = zoneAdapter
                val list: MutableList<ZoneItem> = mutableListOf()
                // Each element is cast to EasyJSONObject, and a non-object element throws into the
                // catch below, leaving the list unfilled.
                responseObj.optArray("datas.zoneList").forEach {
                    list.add(ZoneItem.parase(it as EasyJSONObject))
                }
                zoneAdapter.addAll(list, true)

                // Skips theme, banner and tab setup, since the zone content is hidden.
                return
            }

            // 專區類型對應該專區設置的哪種樣式,1店鋪列表 2商品列表  0= 全部
            val zoneVo = responseObj.getObject("datas.zoneVo")

            zoneId = zoneVo.optInt("zoneId")

            zoneType = zoneVo.optInt("zoneType")

            // 活動主色調
            val appColor = zoneVo.getSafeString("appColor")
            val zoneName = zoneVo.getSafeString("zoneName")
            tvZoneName.text = zoneName
            tvZoneName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // 更新主題色
            updateThemeColor(appColor)

            // 專區頭部輪播圖
            var appAdImageList = zoneVo.getArray("appAdImageList")

            // A missing image array leaves the banner empty and does not stop tab setup.
            if (appAdImageList != null) {
                setBannerData(appAdImageList)
            }
            var storeTabTitle = zoneVo.getSafeString("storeTabTitle")
            var goodsTabTitle = zoneVo.getSafeString("goodsTabTitle")
            zoneGoodsCategoryList = responseObj.optArray("datas.zoneGoodsCategoryList")


            // 商品列表
            if (zoneType == UNIVERSAL_ZONE || zoneType == GOODS_ZONE) {
                // 替代的標簽文本
                val replacedText = StringUtil.isEmpty(goodsTabTitle)
                if (replacedText) {
                    goodsTabTitle = "商品列表"
                }
                titleList.add(goodsTabTitle)
                tabLayout.addTab(tabLayout.newTab().setText(goodsTabTitle))


                // The second argument is 1 for the goods list and 2 for the store list; only the
                // goods list receives the category array.
                goodsListFragment = ShoppingZoneListFragment.newInstance(zoneId, 1, zoneGoodsCategoryList, this)
                fragmentList.add(goodsListFragment!!)
            }

            // 商鋪列表
            if (zoneType == UNIVERSAL_ZONE || zoneType == SHOP_ZONE) {
                // 替代的標簽文本
                val replacedText = StringUtil.isEmpty(storeTabTitle)
                if (replacedText) {
                    storeTabTitle = "商店列表"
                }
                titleList.add(storeTabTitle)
                tabLayout.addTab(tabLayout.newTab().setText(storeTabTitle))
                storeListFragment = ShoppingZoneListFragment.newInstance(zoneId, 2, null, this)
                fragmentList.add(storeListFragment!!)
            }

            // SHOP_ZONE and GOODS_ZONE produce one tab, so the strip is hidden; an unknown
            // zoneType produces zero tabs and an empty pager.
            if (tabLayout.tabCount <= 1) {
                tabLayout.visibility = View.GONE
                showTab = false
            }

            initViewPager()
        } catch (e: Exception) {
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }


    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        // 初始化tab
        val commonFragmentPagerAdapter = CommonFragmentPagerAdapter(childFragmentManager, titleList, fragmentList)
        // Uses childFragmentManager, so the list fragments are nested inside this fragment.
        viewPager.adapter = commonFragmentPagerAdapter
        // setupWithViewPager removes the tabs added by addTab and recreates them from the adapter;
        // those earlier addTab calls still count because tabCount is checked before this runs.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_back -> {
                hideSoftInputPop()
            }
            R.id.btn_goto_cart -> {
                // A user id above 0 is treated as logged in; otherwise the login screen opens
                // instead of the cart.
                if (User.getUserId() > 0) {
                    Util.startFragment(CartFragment.newInstance(true))
                } else {
                    Util.showLoginFragment(_mActivity)
                }
            }
            R.id.btn_goto_top -> {
                // Resets the outer container and each list that exists, so the whole page returns
                // to the top.
                containerView.scrollTo(0, 0)
                goodsListFragment?.scrollToTop()
                storeListFragment?.scrollToTop()
            }
        }
    }

    /**
     * Returning true consumes the back press after hideSoftInputPop runs.
     */
    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        hideSoftInputPop()
        return true
    }

    /**
     * 更新主題色
     */
    private fun updateThemeColor(appColor: String) {
        // On a white theme the zone title is switched to black so it stays readable on the white
        // toolbar; other colors keep the text color from the layout.
        if ("#FFFFFF" == appColor) {
            tvZoneName.setTextColor(resources.getColor(R.color.tw_black))
        }
        rlToolBar.setBackgroundColor(Color.parseColor(appColor))
        headerView.setBackgroundColor(Color.parseColor(appColor))
        // 设置TabLayout中文字颜色
        tabLayout.setTabTextColors(Color.parseColor(StringUtil.addAlphaToColor(appColor, 60)), Color.parseColor(appColor))
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(appColor))
    }


    /**
     * 設置輪播圖數據
     * @param discountBannerList
     */
    private fun setBannerData(discountBannerList: EasyJSONArray) {
        SLog.info("bannerListLength %d", discountBannerList.length())
        try {
            // setPages is called once per element with the growing list, so the last call holds
            // every image; each string is normalized before being wrapped in a WebSliderItem.
            discountBannerList.forEach {
                val urlStr = it.toString()

                val item: WebSliderItem = WebSliderItem(StringUtil.normalizeImageUrl(urlStr),
                    null, null, null, null, 30, null)
                webSliderItemList.add(item)
                bannerView.setPages(webSliderItemList, MZHolderCreator<BannerViewHolder> { BannerViewHolder(webSliderItemList) })
            }

            // A single image disables looping and scrolling; an empty array takes the else branch
            // and starts the banner with no pages.
            if (discountBannerList.length() == 1) {
                // 輪播圖只有一張，禁止滾動
                bannerView.setCanLoop(false)
                bannerView.viewPager.setOnScrollChangeListener(null)
                bannerView.viewPager.isNestedScrollingEnabled = false
                bannerView.setCanLoop(false)
                bannerView.isNestedScrollingEnabled = false
                bannerView.isHorizontalFadingEdgeEnabled = false
                bannerView.isHorizontalScrollBarEnabled = false
            } else {
                // 輪播圖有超過一張，允許滾動
                bannerView.start()
                // 2500 ms between automatic page turns.
                bannerView.setDelayedTime(2500)
            }

        } catch (e: Exception) {
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }

    /**
     * 开始Nested Scroll时回调, 隐藏悬浮按钮
     */
    override fun onCbStartNestedScroll() {
        // Set before hiding so a stop runnable still pending from an earlier scroll sees the new
        // scroll and skips showing.
        isScrolling = true
        hideFloatButton()
    }

    /**
     * 停止Nested Scroll时回调, 显示悬浮按钮
     */
    override fun onCbStopNestedScroll() {
        isScrolling = false
        // Showing waits 75 ms; if onCbStartNestedScroll runs in between, isScrolling is true again
        // and the buttons stay hidden.
        llFloatButtonContainer.postDelayed(object: Runnable {
            override fun run() {
                if (isScrolling) {
                    // 不显示
                    return
                }
                showFloatButton()
            }
        }, FLOAT_BUTTON_SCROLLING_EFFECT_DELAY)

    }
    /**
     * 显示悬浮按钮
     */
    private fun showFloatButton() {
        // Guards against replaying the slide-in when the buttons are already shown.
        if (floatButtonShown) {
            return
        }

        val translateX = 100f

        // Slides from 100 px right of the layout position back to 0 over 250 ms; only the drawn
        // position moves, not the layout bounds.
        val animation = TranslateAnimation(translateX, 0f, 0f, 0f)
        animation.duration = 250
        animation.fillAfter = true
        llFloatButtonContainer.setAnimation(animation)
        llFloatButtonContainer.startAnimation(animation)

        SLog.info("執行顯示")
        floatButtonShown = true
    }

    /**
     * 隐藏悬浮按钮
     */
    private fun hideFloatButton() {
        // Guards against posting a second hide while one is already applied or pending.
        if (!floatButtonShown) {
            return
        }
        // Cleared at once rather than inside the runnable, so repeated start callbacks within the
        // 75 ms post only one hide.
        floatButtonShown = false
        llFloatButtonContainer.postDelayed(object: Runnable {
            override fun run() {
                val translateX = 100f
                // Moves the drawing 100 px to the right over 400 ms, and fillAfter holds it there
                // until showFloatButton slides it back.
                val animation = TranslateAnimation(0f, translateX, 0f, 0f)

                animation.duration = 400
                animation.fillAfter = true
                llFloatButtonContainer.setAnimation(animation)
                llFloatButtonContainer.startAnimation(animation)

                SLog.info("執行隱藏")
            }
        }, FLOAT_BUTTON_SCROLLING_EFFECT_DELAY)

    }

}
