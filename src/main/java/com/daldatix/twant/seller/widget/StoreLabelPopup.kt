/*
 * Shows a bottom sheet where the user drills down through up to three levels of categories and
 * reports the chosen one through an OnSelectedListener. onCreate binds the list adapter and loads
 * the top level from one of three sources picked by popupType: the StoreLabel tree given to the
 * constructor, the seller goods category endpoint queried once per level, or a post category tree
 * fetched once and then browsed locally. Tapping an entry appends it to selectedCategoryList, adds
 * a breadcrumb chip to the container row and loads that entry's children through loadCategory.
 * Tapping a chip trims the list and the chips back to that level and reloads it. A level with no
 * children, or an entry whose deep is 3 or more, ends the walk: setSelectLabelId records the
 * choice and calls the listener, then the popup dismisses.
 */
package com.daldatix.twant.seller.widget

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.lib_net.model.CategoryListV2Info
import com.daldatix.lib_net.model.PostCategory
import com.daldatix.lib_net.model.StoreLabel
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.R
import com.daldatix.twant.adapter.StoreLabelPopupAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.domain.goods.Category
import com.daldatix.twant.dsl.addOnClick
import com.daldatix.twant.util.ApiType
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.AreaItemView
import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.belnoren.lib_common.utils.SLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

import org.json.JSONObject

import java.io.IOException

import okhttp3.Call

/**
 * 此处理分類邏輯
 */
class StoreLabelPopup(context: Context) : BottomPopupView(context), View.OnClickListener {
    private var categoryName: StoreLabel? = null
    /**
     * Holds the id of the last entry in selectedCategoryList as of the latest setSelectLabelId
     * call. It stays 0 until then, and the dismiss button reports whatever it holds.
     */
    private var categoryId: Int = 0
    private var tvPopupTitle: TextView? = null
    /**
     * Picks the data source both in onCreate and in loadCategory. Any type other than the three
     * handled ones loads nothing at all.
     */
    var popupType: PopupType = PopupType.STORE_LABEL // 分類彈出框類型
    // 已經選擇的哪些分類(所有級別的)
    var selectedCategoryList: MutableList<Category> = mutableListOf()
    // 區域視圖列表
    var areaItemViewList: MutableList<AreaItemView> = mutableListOf()

    /**
     * The label tree browsed in STORE_LABEL mode. Only the four-argument constructor sets it, and
     * while it is null loadLocalData returns at once, leaving the list empty.
     */
    private var dataList: List<StoreLabel>? = null
    private var onSelectedListener: OnSelectedListener? = null
    /**
     * Created on its first show. Each network request shows it, and the failure, response and
     * synchronous-exception paths each dismiss it.
     */
    private val loadingPopup: BasePopupView by lazy {
        Util.createLoadingPopup(context)
    }
    private var twBlack = 0

    /**
     * 構造函數，多個參數用重載方式實現
     */
    constructor(context: Context, popupType: PopupType, onSelectedListener: OnSelectedListener) : this(context) {
        this.popupType = popupType
        this.onSelectedListener = onSelectedListener
        twBlack = resources.getColor(R.color.tw_black, null)
    }

    /**
     * 構造函數，多個參數用重載方式實現
     */
    constructor(context: Context, popupType: PopupType, dataList: List<StoreLabel>, onSelectedListener: OnSelectedListener) : this(context) {
        this.popupType = popupType
        this.onSelectedListener = onSelectedListener
        this.dataList = dataList
        twBlack = resources.getColor(R.color.tw_black, null)
    }

    /**
     * Caps the sheet at 85% of the window height; for example, a 2000 px window gives 1700 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * .85f).toInt()
    }

    /**
     * The adapter is built on this list and the click handler indexes it. onCreate registers the
     * same object as categoryData[0], and the loaders clear and refill it in place. It must
     * therefore stay an ArrayList and must not be reassigned after onCreate.
     */
    var firstCategoryList: List<Category> = ArrayList()
    var secondCategoryList: List<Category> = ArrayList()
    var thirdCategoryList: List<Category> = ArrayList()
    /**
     * Indexed by depth, one list per level. onCreate fills it with the three lists above, so at
     * most three levels are addressable.
     */
    var categoryData: MutableList<ArrayList<Category>> = mutableListOf() // 各級分類列表數據
    /**
     * The entry tapped most recently. Loaders pass it to setSelectLabelId when its child level
     * turns out empty.
     */
    internal var currCategory: Category? = null
    /**
     * Lazy, so the adapter is first created in onCreate when it is assigned to the RecyclerView,
     * after categoryData already holds firstCategoryList.
     */
    internal val adapter by lazy {
        StoreLabelPopupAdapter(R.layout.area_popup_item, firstCategoryList).apply {
            setOnItemClickListener { adapter, view, position ->
                if (position >= firstCategoryList.size) {
                    return@setOnItemClickListener
                }
                val areaItemView = AreaItemView(context)
                currCategory = firstCategoryList[position]
                val depth = currCategory!!.deep
                SLog.info("depth[%d],position[%d]", depth, position)
                // An entry at level three or deeper counts as a leaf: it is selected directly and
                // no children are requested.
                if (depth >= 3) {
                    // 已經是最後一級
                    SLog.info("已经是最后一级, SIZE[%d], DEPTH[%d]", selectedCategoryList.size, depth)
                    setSelectLabelId(currCategory)
                    dismiss()
                    return@setOnItemClickListener
                }
                // The entry is added before its children load. If that level then comes back
                // empty, setSelectLabelId(currCategory) sees size >= deep and overwrites the same
                // slot instead of appending a duplicate. For example, with [A] selected, a tap on
                // B (deep 2) gives [A, B], and an empty child list then sets slot 1 to B again.
                selectedCategoryList.add(currCategory!!)
                areaItemView.apply {
                    setText(currCategory!!.categoryName)
                    setStatus(1)
                    // The chip keeps the entry's deep value. The chip click handler uses depth - 1
                    // as an index into selectedCategoryList, areaItemViewList and the container,
                    // which assumes deep matches the entry's position in the path.
                    setDepth(currCategory!!.deep)
                    setAreaId(currCategory!!.categoryId)
                }
                // 應用點擊事件
                areaItemView.addOnClick {
                    val view = it
                    SLog.info("depth[%d]", view.depth)
                    // For example, with [A (deep 1), B (deep 2)] selected, tapping B's chip gives
                    // startIndex 1. B and its chip are removed, and A's children are reloaded.
                    // Tapping A's chip gives startIndex 0, which clears everything and reloads the
                    // top level.
                    val startIndex = view.depth - 1
                    for (j in selectedCategoryList.size - 1 downTo startIndex) {
                        selectedCategoryList.removeAt(j)
                    }
                    var k = areaItemViewList.size - 1
                    while (k >= startIndex) {
                        areaItemViewList.removeAt(k)
                        k--
                    }
                    // 删除后面的分类
                    if (llStoreLabelContainer != null) {
                        // Removes only the chips that actually exist from startIndex onward. If
                        // the container holds fewer children than that, nothing is removed.
                        val diff = llStoreLabelContainer!!.childCount - startIndex
                        if (diff > 0) { // 如果存在需要删除的item
                            llStoreLabelContainer!!.removeViews(startIndex, diff)
                        }
                    }
                    // The level to show again is the children of the entry just before the clicked
                    // one, or the top level (id 0) when the first chip was clicked.
                    val category = if (startIndex == 0) null else selectedCategoryList[startIndex - 1]
                    loadCategory(if (startIndex == 0) 0 else category?.categoryId)
                    // 然後加載上一級的categoryId
                }
                // This list parallels the chips in llStoreLabelContainer and selectedCategoryList,
                // one entry per level in the path.
                areaItemViewList.add(areaItemView)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, 0, Util.dip2px(context, 15f), 0)
                if (llStoreLabelContainer != null) {
                    // 添加item
                    llStoreLabelContainer!!.addView(areaItemView, layoutParams)
                }
                // Shows the tapped entry's children in place of the current list.
                loadCategory(currCategory!!.categoryId)
            }
        }
    }

    /**
     * Never reassigned in this class. Every loader therefore writes categoryData[0] and refreshes
     * the adapter with it.
     */
    var depth = 0

    /**
     * Routes a level load to the source for popupType. A null id is only logged and loads nothing.
     */
    internal fun loadCategory(categoryId: Int?) {
        if (categoryId != null) {
            when (popupType) {
                PopupType.STORE_LABEL -> {
                    loadLocalData(categoryId)
                }
                PopupType.STORE_GOODS_CATEGORY -> {
                    loadGoodsCategoryData(categoryId)
                }
                PopupType.SELECT_POST_CATEGORY -> {
                    loadPostCategoryData(categoryId)
                }
                else -> {
                }
            }
        } else {
            SLog.info("categoryId is null")
        }
    }


    private var llStoreLabelContainer: LinearLayout? = null
    internal var postList: List<PostCategory>? = null
    /**
     * 加載完成時調用
     */
    override fun onCreate() {
        super.onCreate()

        // These casts succeed because the three fields start as ArrayList instances. They must run
        // before the adapter or any loader touches categoryData.
        categoryData.add(firstCategoryList as ArrayList<Category>)
        categoryData.add(secondCategoryList as ArrayList<Category>)
        categoryData.add(thirdCategoryList as ArrayList<Category>)

        llStoreLabelContainer = findViewById<LinearLayout>(R.id.ll_area_container)

        tvPopupTitle = findViewById(R.id.tv_popup_title)

        findViewById<View>(R.id.btn_dismiss).setOnClickListener(this)

        // 初始化分類視圖
        val rvAreaList = findViewById<RecyclerView>(R.id.rv_area_list)
        // First access creates the lazy adapter and its click handler.
        rvAreaList.adapter = adapter
        if (tvPopupTitle != null) {
            when (popupType) {
                // （標籤）
                PopupType.STORE_LABEL -> {
                    tvPopupTitle!!.text = "分類選擇"
                    // Id 0 loads the top level of the local label tree.
                    loadLocalData(0)
                }
                PopupType.STORE_GOODS_CATEGORY -> { // （店鋪商品）商品自身分類
                    tvPopupTitle!!.text = "分類選擇"
                    loadGoodsCategoryData(0)
                }
                PopupType.SELECT_POST_CATEGORY -> {
                    tvPopupTitle!!.text = "分類選擇"
                    // 先獲取發文章分類列表，再加載第一級
                    val path = "/want_post/category/list/v2"
                    // The category list request is sent without parameters.
                    SLog.info("path[$path] params[%s]", null)
                    // The request is asynchronous. The loading popup is dismissed in onFailure, in
                    // onResponse, or in the outer catch if Api.getUI throws before sending.
                    loadingPopup.show()
                    try {
                        Api.getUI(path, null as EasyJSONObject?, object : UICallback() {
                            override fun onFailure(call: Call, e: IOException) {
                                ToastUtil.showNetworkError(context, e)
                                loadingPopup.dismiss()
                            }

                            @Throws(IOException::class)
                            override fun onResponse(call: Call, responseStr: String?) {
                                try {
                                    loadingPopup.dismiss()
                                    SLog.info("responseStr[%s]", responseStr)
                                    // For paths that Util.needSaveLoginResponse accepts, the raw
                                    // response is also passed to Util.updateH5LoginData.
                                    if (Util.needSaveLoginResponse(path)) {
                                        Util.updateH5LoginData(responseStr)
                                    }
                                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                                    // When checkError returns true, the response is uploaded with
                                    // LogUtil.uploadAppLog and nothing loads, so the list stays
                                    // empty.
                                    if (ToastUtil.checkError(context, responseObj)) {
                                        LogUtil.uploadAppLog(path, "", responseStr, "")
                                        return
                                    }
                                    if (responseStr != null) {
                                        val responseType = object : TypeToken<TwantResponse<CategoryListV2Info>>() {

                                        }.type
                                        // The same response is parsed again with Gson into a typed
                                        // TwantResponse wrapper to reach the category tree.
                                        val twantResponse = Gson().fromJson<TwantResponse<CategoryListV2Info>>(responseStr, responseType)
                                        val info = twantResponse.data
                                        if (info != null) {
                                            // The whole tree is kept here. Later levels are read
                                            // from postList by loadPostCategoryData without any
                                            // further requests.
                                            postList = info.categoryList
                                            loadPostCategoryData(0)
                                        } else {
                                            SLog.info("${ApiType.Get} --> 获取数据为空")
                                        }
                                    }
                                } catch (e: Exception) {
                                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                                }
                            }
                        })
                    } catch (e: Exception) {
                        loadingPopup.dismiss()
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Stores the chosen category at index deep - 1 of the path and reports it with the full path.
     * A null category returns without calling the listener, which happens when the top level is
     * already empty.
     */
    internal fun setSelectLabelId(category: Category?) {
        if (category == null) {
            return
        }
        SLog.info("category.toString(%s),[%s]", category.toString(), selectedCategoryList.size)

        // 之前已存在同级id将其继续(ps: 多次选择同一级之间用)
        if (selectedCategoryList.size >= category.deep) {
            selectedCategoryList[category.deep - 1] = category
        } else {
            selectedCategoryList.add(category)
        }
        if (selectedCategoryList.size > 0) {
            categoryId = selectedCategoryList.last().categoryId
        }
        if (onSelectedListener != null) {
            // The listener receives popupType, the chosen id and selectedCategoryList itself.
            onSelectedListener!!.onSelected(popupType, categoryId, selectedCategoryList)
        }
    }

    /**
     * 獲取商品分類
     */
    private fun loadGoodsCategoryData(categoryId: Int) {
        // Builds the request path from the id; for example, id 12 gives
        // /member/seller/goods/category/12. Id 0 requests the top level.
        val uri = "/member/seller/goods/category/{categoryId}".replace("{categoryId}", categoryId.toString())
        // The request carries the current user token.
        val params = EasyJSONObject.generate(
                "token", User.getToken()
        )

        SLog.info("path[$uri] params[%s]", params)
        loadingPopup.show()
        try {
            Api.getUI(uri, params, object : UICallback() {
                override fun onFailure(call: Call, e: IOException) {
                    ToastUtil.showNetworkError(context, e)
                    loadingPopup.dismiss()
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, responseStr: String?) {
                    try {
                        loadingPopup.dismiss()
                        SLog.info("responseStr[%s]", responseStr)
                        if (Util.needSaveLoginResponse(uri)) {
                            Util.updateH5LoginData(responseStr)
                        }
                        val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                        if (ToastUtil.checkError(context, responseObj)) {
                            LogUtil.uploadAppLog(uri, "", responseStr, "")
                            return
                        }
                        if (responseStr != null) {
                            // The categories are read from datas.categoryList of the response. A
                            // missing array counts as the end of the walk.
                            val categoryList = (EasyJSONObject.parse(responseStr) as EasyJSONObject).getSafeArray("datas.categoryList")

                            var end = false
                            if (categoryList != null) {
                                // The level is cleared only when the array is present. If it is
                                // missing, the old entries stay in place, but end is already set.
                                categoryData[depth].clear()
                                for (categoryObj in categoryList) {
                                    categoryData[depth].add(Category.parse(categoryObj as EasyJSONObject))
                                }
                                // 第一級加載
                                if (depth == 0) {
                                    // Unlike the local loaders, the adapter is refreshed here
                                    // before the end check.
                                    adapter.setNewData(categoryData[0])
                                }
                            } else {
                                end = true
                            }

                            if (categoryData[depth].size == 0) {
                                end = true
                            }

                            // On the end of the walk, currCategory is reported and the popup
                            // closes. At the top level currCategory is still null, so the popup
                            // closes without calling the listener.
                            if (end) {
                                SLog.info("已經到最後了")
                                setSelectLabelId(currCategory)
                                dismiss()
                            }
                            // This Gson parse only logs when data is null; its result is not
                            // otherwise used.
                            val gson = Gson()
                            val responseType = object : TypeToken<TwantResponse<JSONObject>>() {

                            }.type
                            val twantResponse = gson.fromJson<TwantResponse<*>>(responseStr, responseType)
                            val obj = twantResponse.data
                            if (obj == null) {
                                SLog.info("${ApiType.Get} --> 获取数据为空")
                            }
                        }
                    } catch (e: Exception) {
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    }

                }
            }
            )
        } catch (e: Exception) {
            loadingPopup.dismiss()
            SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
        }
    }

    /**
     * 獲取本地標籤數據
     */
    private fun loadLocalData(categoryId: Int) {
        if (dataList == null) {
            return
        }
        var end = false
        // Starts out empty, so an id that matches no entry leaves the level empty and ends the
        // walk. A matching entry whose storeLabelList is null also ends it, through the null
        // branch below.
        var categoryList: List<StoreLabel>? = mutableListOf()
        // Id 0 means the top level, the whole list; any other id takes the children of the
        // matching entry at any level of dataList.
        if (categoryId != 0) {
            // The search runs through every level of the tree in pre-order and takes the first
            // entry whose storeLabelId equals categoryId.
            for (item in flatten(this.dataList!!) { it.storeLabelList }) {
                if (item.storeLabelId == categoryId) {
                    categoryList = item.storeLabelList
                    break;
                }
            }
        } else {
            // Id 0 shows the top-level labels themselves.
            categoryList = dataList!!
        }

        // 所有2,3級無數據證明終結
        if (categoryList != null) {
            categoryData[depth].clear()
            for (i in 0 until categoryList.size) {
                val item = Category()
                item.categoryId = categoryList[i].storeLabelId
                item.categoryName = categoryList[i].storeLabelName
                // areaDeep becomes deep, which drives the level-three leaf rule and each chip's
                // depth.
                item.deep = categoryList[i].areaDeep
                item.parentId = categoryList[i].parentId
                categoryData[depth].add(item)
            }
        } else {
            end = true
        }

        if (categoryData[depth].size == 0) {
            end = true
        }

        // Reports currCategory and closes the popup. Execution still continues to the adapter
        // refresh below.
        if (end) {
            SLog.info("已經到最後了")
            setSelectLabelId(currCategory)
            dismiss()
        }
        // 第一級加載
        if (depth == 0) {
            adapter.setNewData(categoryData[0])
        }
    }

    /**
     * 獲取發文章分類數據
     */
    internal fun loadPostCategoryData(categoryId: Int) {

        // postList stays null until the category list request in onCreate succeeds, so calls made
        // before then do nothing.
        if (postList == null) {
            return
        }
        var end = false
        var categoryList: List<PostCategory>? = mutableListOf()

        // Id 0 lists the top-level post categories; other ids look among entries at every level
        // for the children list.
        if (categoryId != 0) {
            // The search covers the tree at every level in pre-order, matching on categoryId, and
            // takes that entry's childrenList. No match leaves the level empty, and a null
            // childrenList takes the null branch; either way the walk ends.
            for (item in flatten(this.postList!!) { it.childrenList }) {
                if (item.categoryId == categoryId) {
                    categoryList = item.childrenList
                    break;
                }
            }
        } else {
            categoryList = postList!!
        }

        // 所有2,3級無數據證明終結
        if (categoryList != null) {
            categoryData[depth].clear()
            for (i in 0 until categoryList.size) {
                val item = Category()
                item.categoryId = categoryList[i].categoryId
                item.categoryName = categoryList[i].categoryName
                // The server's deep value carries over unchanged, so it decides both the leaf rule
                // and the chip depth for post categories.
                item.deep = categoryList[i].deep
                item.parentId = categoryList[i].parentId
                categoryData[depth].add(item)
            }
        } else {
            end = true
        }

        if (categoryData[depth].size == 0) {
            end = true
        }

        if (end) {
            SLog.info("已經到最後了")
            setSelectLabelId(currCategory)
            dismiss()
        }
        // 第一級加載
        if (depth == 0) {
            adapter.setNewData(categoryData[0])
        }
    }

    /** Every entry of the list and, below each, its children at every level. */
    private fun <T> flatten(list: List<T>?, children: (T) -> List<T>?): List<T> =
        list.orEmpty().flatMap { listOf(it) + flatten(children(it), children) }

    override fun getImplLayoutId(): Int {
        return R.layout.area_popup
    }

    /**
     * The dismiss button reports PopupType.DEFAULT with the current categoryId and a null list,
     * rather than popupType and selectedCategoryList. The popup closes afterwards either way.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_dismiss -> {
                if (onSelectedListener != null) {
                    onSelectedListener!!.onSelected(PopupType.DEFAULT, categoryId, null)
                }
                dismiss()
            }
        }
    }
}
