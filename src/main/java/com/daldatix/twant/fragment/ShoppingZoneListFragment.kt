/*
 * Shows one page of a shopping zone: either a paged goods list filtered by a two-level category
 * column, or a paged store list, depending on listType. newInstance fills the fields and
 * arguments. onViewCreated rereads the arguments, builds the adapters for the chosen mode and
 * starts loading. Goods mode first builds categories from the supplied JSON, which sets
 * currCategoryId before the first page request. currPage, hasMore and currCategoryId are shared by
 * the loaders, the load-more callback and both category click paths, and each category change
 * restarts paging through reloadData.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.snailpad.easyjson.EasyJSONArray
import cn.snailpad.easyjson.EasyJSONObject

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daldatix.twant.R
import com.daldatix.twant.adapter.ShoppingZoneCategoryListAdapter
import com.daldatix.twant.adapter.ShoppingZoneGoodsListAdapter
import com.daldatix.twant.adapter.ShoppingZoneStoreListAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.constant.CustomAction
import com.daldatix.twant.entity.CustomActionData
import com.daldatix.twant.entity.GoodsInfo
import com.daldatix.twant.entity.ShoppingZoneCategoryClickData
import com.daldatix.twant.entity.ShoppingZoneCategoryItem
import com.daldatix.twant.entity.ShoppingZoneGoodsItem
import com.daldatix.twant.entity.ShoppingZoneStoreItem
import com.daldatix.twant.entity.StoreInfo
import com.daldatix.twant.interfaces.NestedScrollingCallback
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.BasePopupView

import kotlin.jvm.JvmStatic

import okhttp3.Call

import java.io.IOException

/**
 * Adapters call onLoadMoreRequested when the right list nears its end. The category adapter
 * reports sub-category taps back through onSimpleCall.
 */
class ShoppingZoneListFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener, SimpleCallback {
    /**
     * LIST_TYPE_GOODS selects goods mode; every other value, 0 included, selects store mode.
     */
    private var listType: Int = 0
    /**
     * Taken from the latest successful response. While it is false, onLoadMoreRequested turns
     * load-more off instead of fetching.
     */
    private var hasMore: Boolean = false
    /**
     * Number of pages already shown, 0 before the first. After page 1 succeeds it is 1, so the
     * next loadData asks for page 2.
     */
    private var currPage: Int = 0
    /**
     * The category id used in the goods request path: first the first top-level category, then
     * whichever top-level or sub category was tapped last.
     */
    private var currCategoryId: String = ""

    /**
     * Index in categoryList of the highlighted top-level row. It starts at 0 to match the first
     * item, which loadCategoryData creates already selected.
     */
    var preSelCategoryPosition: Int = 0

    /**
     * Shown only while the first goods page loads.
     */
    lateinit var loadingPopup: BasePopupView

    /**
     * Only the adapters for the chosen mode are assigned in onViewCreated. Reading one of the
     * others throws UninitializedPropertyAccessException.
     */
    lateinit var categoryAdapter: ShoppingZoneCategoryListAdapter
    lateinit var goodsAdapter: ShoppingZoneGoodsListAdapter
    lateinit var storeAdapter: ShoppingZoneStoreListAdapter

    lateinit var rvZoneCategoryList: RecyclerView
    lateinit var rvRightList: RecyclerView

    private var zoneId: Int = 0
    /**
     * Kept only as a field. When it is null, loadCategoryData returns early, so neither categories
     * nor goods are requested.
     */
    private var zoneGoodsCategoryList: EasyJSONArray? = null
    private var nestedScrollingCallback: NestedScrollingCallback? = null

    /**
     * These lists are handed to the adapters and passed again to setNewData, so the adapters
     * display these same instances.
     */
    val categoryList: ArrayList<ShoppingZoneCategoryItem> = ArrayList()
    val goodsList: ArrayList<ShoppingZoneGoodsItem> = ArrayList()
    val storeList: ArrayList<ShoppingZoneStoreItem> = ArrayList()

    companion object {
        const val LIST_TYPE_GOODS: Int = 1
        const val LIST_TYPE_STORE: Int = 2

        /**
         * 实例化一个ShoppingZoneListFragment
         *
         * @param zoneId 專區id
         * @param listType 顯示的列表類型，1-商品列表，2-门店列表
         * @param zoneGoodsCategoryList 商品分类列表
         * @param nestedScrollingCallback NestedScrolling Callback
         * @return A new instance of fragment ShoppingZoneListFragment.
         */
        @JvmStatic
        fun newInstance(
            zoneId: Int,
            listType: Int,
            zoneGoodsCategoryList: EasyJSONArray?,
            nestedScrollingCallback: NestedScrollingCallback?
        ): ShoppingZoneListFragment {
            val fragment = ShoppingZoneListFragment()

            val args = Bundle()
            fragment.arguments = args

            // zoneId and listType are also kept in the arguments Bundle, so a fragment rebuilt by
            // the system reads them back in onViewCreated. A listType of 0 takes the store
            // branch in onViewCreated.
            args.putInt("zoneId", zoneId)
            args.putInt("listType", listType)
            fragment.zoneId = zoneId
            fragment.listType = listType
            fragment.zoneGoodsCategoryList = zoneGoodsCategoryList
            fragment.nestedScrollingCallback = nestedScrollingCallback

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shopping_zone_list, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Argument values override the fields, and the fields act as defaults when a key is
        // absent.
        arguments?.let {
            zoneId = it.getInt("zoneId", zoneId)
            listType = it.getInt("listType", listType)
        }

        // Must exist before any loader runs, because loadGoodsData shows it and both callbacks of
        // that request dismiss it.
        loadingPopup = Util.createLoadingPopup(_mActivity)

        rvZoneCategoryList = view.findViewById(R.id.rv_zone_category_list);
        rvRightList = view.findViewById(R.id.rv_right_list);

        rvRightList.layoutManager = LinearLayoutManager(_mActivity)

        if (listType == LIST_TYPE_GOODS) {
            rvZoneCategoryList.visibility = View.VISIBLE

            rvZoneCategoryList.layoutManager = LinearLayoutManager(_mActivity)

            categoryAdapter = ShoppingZoneCategoryListAdapter(
                R.layout.shopping_zone_category_item, categoryList, this)
            // Deselects the old row, selects the tapped one, clears its sub-category selections,
            // redraws both rows and reloads from page 1 with the new id. Tapping the selected row
            // again still triggers a reload.
            categoryAdapter.setOnItemClickListener { _, _, position ->
                val category = categoryList[position]
                val preSelCategory = categoryList[preSelCategoryPosition]
                preSelCategory.isSelected = false
                category.isSelected = true

                // Top-level items built by loadCategoryData always carry a non-null sub-category
                // list.
                for (item in category.subCategoryList!!) {
                    item.isSelected = false
                }
                categoryAdapter.notifyItemChanged(preSelCategoryPosition)
                categoryAdapter.notifyItemChanged(position)
                preSelCategoryPosition = position
                currCategoryId = category.categoryId

                reloadData()
            }
            rvZoneCategoryList.adapter = categoryAdapter

            goodsAdapter = ShoppingZoneGoodsListAdapter(goodsList)
            // The end-of-list footer has no goodsInfo, so taps on it do nothing.
            goodsAdapter.setOnItemClickListener { _, view, position ->
                val goodsInfo = goodsList[position].goodsInfo ?: return@setOnItemClickListener
                Util.startFragment(NewGoodsDetailFragment.newInstance(goodsInfo.commonId, 0))
            }
            goodsAdapter.setEnableLoadMore(true)
            goodsAdapter.setOnLoadMoreListener(this, rvRightList)
            rvRightList.adapter = goodsAdapter

            // The first goods request starts at the end of loadCategoryData, after currCategoryId
            // has been set.
            loadCategoryData()
        } else {
            rvZoneCategoryList.visibility = View.GONE

            storeAdapter = ShoppingZoneStoreListAdapter(storeList)
            storeAdapter.setEnableLoadMore(true)
            storeAdapter.setOnLoadMoreListener(this, rvRightList)

            storeAdapter.setOnItemClickListener { _, view, position ->
                val storeInfo = storeList[position].storeInfo ?: return@setOnItemClickListener
                Util.startFragment(ShopMainFragment.newInstance(storeInfo.storeId))
            }
            // The three image containers map to goodsInfoList indexes 0, 1 and 2. Any other child
            // view gives commonId 0, which still opens the detail page.
            storeAdapter.setOnItemChildClickListener { _, view, position ->
                val storeItem = storeList[position]
                val commonId: Int = when (view.id) {
                    R.id.goods_image_left_container ->
                        storeItem.storeInfo!!.goodsInfoList[0].commonId

                    R.id.goods_image_middle_container ->
                        storeItem.storeInfo!!.goodsInfoList[1].commonId

                    R.id.goods_image_right_container ->
                        storeItem.storeInfo!!.goodsInfoList[2].commonId

                    else -> 0
                }

                Util.startFragment(NewGoodsDetailFragment.newInstance(commonId, 0))
            }

            rvRightList.adapter = storeAdapter

            loadData()
        }

        // 商家、商品列表内部滚动，同时handler外部ScrollView滚动
        nestedScrollingCallback?.let {
            // The listener is attached only when a callback was passed to newInstance.
            rvRightList.addOnScrollListener(NestedScrollListener(it))
        }
    }

    /**
     * Resetting currPage makes loadData request page 1. That page clears goodsList, shows the
     * popup and scrolls to the top. Load-more is turned back on because the previous category may
     * have switched it off when it ran out of pages.
     */
    private fun reloadData() {
        currPage = 0
        goodsAdapter.setEnableLoadMore(true)
        loadData()
    }

    /**
     * Always asks for the page after the last one shown, currPage + 1.
     */
    private fun loadData() {
        if (listType == LIST_TYPE_GOODS) {
            loadGoodsData(page = currPage + 1)
        } else {
            loadStoreData(page = currPage + 1)
        }
    }

    /**
     * Builds two levels of category items from each entry's categoryId, categoryName and nextList.
     * Only the first entry starts selected, and its id becomes currCategoryId. For example,
     * entries with ids "10" and "20" lead to a first request for /shoppingzone/goods/10, page 1.
     */
    private fun loadCategoryData() {
        val zoneGoodsCategoryList = this.zoneGoodsCategoryList ?: return

        var i = 0
        for (item in zoneGoodsCategoryList) {
            val categoryObj = item as EasyJSONObject

            val subCategoryList: ArrayList<ShoppingZoneCategoryItem> = ArrayList()
            val tmpSubCategoryList = categoryObj.optArray("nextList") as EasyJSONArray
            for (obj2 in tmpSubCategoryList) {
                val subCategoryObj = obj2 as EasyJSONObject

                val subCategoryId = subCategoryObj.optString("categoryId")
                val subCategoryName = subCategoryObj.optString("categoryName")

                subCategoryList.add(ShoppingZoneCategoryItem(subCategoryId, subCategoryName,
                    isSelected = false, subCategoryList = null))
            }

            val categoryId = categoryObj.optString("categoryId")
            val categoryName = categoryObj.optString("categoryName")

            // i == 0 marks only the first top-level category as selected.
            val category = ShoppingZoneCategoryItem(categoryId, categoryName, i == 0, subCategoryList)
            categoryList.add(category)

            if (i == 0) {
                currCategoryId = category.categoryId
            }
            ++i

        }
        // Ends by fetching the first goods page for the selected category.
        categoryAdapter.setNewData(categoryList)
        
        loadData()
    }

    private fun loadGoodsData(page: Int) {
        val uri = "/shoppingzone/goods/$currCategoryId"

        val params = EasyJSONObject.generate("page", page)
        // Later pages load without the blocking popup.
        if (page == 1) {
            loadingPopup.show()
        }

        SLog.info("path[%s]", uri)
        Api.getUI(uri, params, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(_mActivity, e)
                loadingPopup.dismiss()
                // currPage is left unchanged, so the next load-more retries the same page.
                goodsAdapter.loadMoreFail()
            }
            override fun onResponse(call: Call, responseStr: String) {
                // Any exception thrown while parsing or applying the response is logged and not
                // rethrown.
                try {
                    loadingPopup.dismiss()
                    SLog.info("responseStr[%s]", responseStr)
                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    if (ToastUtil.checkError(_mActivity, responseObj)) {
                        goodsAdapter.loadMoreFail()
                        return
                    }

                    // The dotted key reads hasMore from inside the pageEntity object.
                    this@ShoppingZoneListFragment.hasMore = responseObj.optBoolean("pageEntity.hasMore")
                    SLog.info("hasMore[%s]", hasMore)
                    // When this is the last page, load-more is ended and disabled before the rows
                    // are added, and a footer is appended below.
                    if (!hasMore) {
                        goodsAdapter.loadMoreEnd()
                        goodsAdapter.setEnableLoadMore(false)
                    }

                    // Page 1 replaces the list and later pages append to it. For example, pages of
                    // 10 and 10 items leave 20 rows, plus a footer once hasMore is false.
                    if (page == 1) {
                        goodsList.clear()
                    }

                    for (item in responseObj.optArray("datas.zoneGoodsList")) {
                        val commonObj = item as EasyJSONObject
                        val goodsInfo = GoodsInfo()
                        goodsInfo.commonId = commonObj.optInt("commonId")
                        goodsInfo.imageSrc = commonObj.optString("goodsImage")
                        goodsInfo.goodsName = commonObj.optString("goodsName")
                        goodsInfo.goodsJingle = commonObj.optString("jingle")
                        goodsInfo.price = commonObj.optDouble("appPriceMin")
                        goodsInfo.goodsType = commonObj.optInt("goodsModal")

                        // 1: normal item
                        goodsList.add(ShoppingZoneGoodsItem(1, goodsInfo))
                    }

                    // The type-2 item is a footer row with no goods, placed after the last real
                    // item. The click handler skips it.
                    if (!hasMore) {
                        // 2: end-of-list item
                        goodsList.add(ShoppingZoneGoodsItem(2, null))
                    }
                    goodsAdapter.setNewData(goodsList)

                    goodsAdapter.loadMoreComplete()

                    // A fresh first page, for example after a category change, starts at the top.
                    if (page == 1) {
                        rvRightList.scrollToPosition(0)
                    }
                    // Counted only after a successful response, so failures never skip a page.
                    ++currPage
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    /**
     * Uses zoneId in the path and shows no popup. No page clears storeList, so each page's stores
     * are appended.
     */
    private fun loadStoreData(page: Int) {
        val uri = "/shoppingzone/store/${this.zoneId}"

        val params = EasyJSONObject.generate("page", page)

        SLog.info("path[%s]", uri)
        Api.getUI(uri, params, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(_mActivity, e)
                storeAdapter.loadMoreFail()
            }
            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)
                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    // An error response marks the load as failed and leaves currPage unchanged.
                    if (ToastUtil.checkError(_mActivity, responseObj)) {
                        storeAdapter.loadMoreFail()
                        return
                    }

                    this@ShoppingZoneListFragment.hasMore = responseObj.optBoolean("pageEntity.hasMore")
                    SLog.info("hasMore[%s]", hasMore)
                    if (!hasMore) {
                        storeAdapter.loadMoreEnd()
                        storeAdapter.setEnableLoadMore(false)
                    }

                    for (item in responseObj.optArray("datas.zoneStoreList")) {
                        val storeObj = item as EasyJSONObject
                        val storeInfo = StoreInfo()
                        storeInfo.storeId = storeObj.optInt("storeId")
                        storeInfo.storeName = storeObj.optString("storeName")
                        storeInfo.storeAvatar = storeObj.optString("storeAvatar")
                        storeInfo.storeFigureImage = storeObj.optString("storeFigureImage")
                        storeInfo.storeClassName = storeObj.optString("className")

                        // The order of these goods is kept in goodsInfoList, and the child click
                        // handler reads indexes 0 to 2 from it.
                        val storeGoodsList = storeObj.optArray("zoneGoodsVoList")
                        for (obj in storeGoodsList) {
                            val goodsObj = obj as EasyJSONObject
                            val goodsInfo = GoodsInfo()
                            // The id is read from the key "commonId", and the value goes to the
                            // detail page when one of the store's goods images is tapped.
                            goodsInfo.commonId = goodsObj.optInt("commonId")
                            goodsInfo.imageSrc = goodsObj.optString("goodsImage")

                            storeInfo.goodsInfoList.add(goodsInfo)
                        }

                        // 1: normal item
                        storeList.add(ShoppingZoneStoreItem(1, storeInfo))
                    }

                    if (!hasMore) {
                        // 2: end-of-list item
                        storeList.add(ShoppingZoneStoreItem(2, null))
                    }

                    storeAdapter.setNewData(storeList)
                    storeAdapter.loadMoreComplete()

                    // Counted only after a successful response.
                    ++currPage
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    /**
     * Once the last page has arrived, only the adapter of the current mode has load-more switched
     * off, and no request is sent.
     */
    override fun onLoadMoreRequested() {
        SLog.info("onLoadMoreRequested")

        if (!hasMore) {
            if (listType == LIST_TYPE_GOODS) {
                goodsAdapter.setEnableLoadMore(false)
            } else {
                storeAdapter.setEnableLoadMore(false)
            }
            return
        }

        loadData()
    }

    /**
     * 滚回开始
     */
    fun scrollToTop() {
        // Both RecyclerViews are assigned in onViewCreated, so calling this before the view exists
        // throws.
        rvZoneCategoryList.scrollToPosition(0)
        rvRightList.scrollToPosition(0)
    }


    /**
     * Handles only the sub-category action. position is the top-level row and index is the
     * sub-category inside it. For example, position 2 and index 1 select only the second
     * sub-category of the third row, load goods for its id and redraw that row. The top-level
     * selection is left as it was.
     */
    override fun onSimpleCall(data: Any?) {
        if (data is CustomActionData) {
            if (data.action == CustomAction.CUSTOM_ACTION_SHOPPING_ZONE_GOODS_SUB_CATEGORY.ordinal) {
                val clickData = data.data as ShoppingZoneCategoryClickData
                SLog.info("clickData, position[%d], index[%d]", clickData.position, clickData.index)

                // Top-level items always carry a non-null sub-category list, so the assertion
                // holds for positions taken from categoryList.
                val subCategoryList = categoryList[clickData.position].subCategoryList!!
                for ((i, item) in subCategoryList.withIndex()) {
                    item.isSelected = i == clickData.index

                    if (i == clickData.index) {
                        currCategoryId = item.categoryId
                    }
                }
                categoryAdapter.notifyItemChanged(clickData.position)
                reloadData()
            }
        }
    }
}
