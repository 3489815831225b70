/*
 * Shows the signed-in member's list of stores as a two-column paged grid and opens a store's main
 * page when an item is tapped. The first page is requested once the view is created, and the
 * adapter asks for each further page through onLoadMoreRequested. Both paths go through loadData,
 * which appends each page's stores to favStoreList, the list the adapter shows. Paging state lives
 * in currPage and hasMore, and both are updated only from a successful response.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.snailpad.easyjson.EasyJSONObject

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daldatix.twant.R
import com.daldatix.twant.adapter.FavStoreAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.entity.FavStore
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog

import java.io.IOException

import okhttp3.Call

/**
 * 会员收藏的店铺列表
 */
class FavStoreFragment : BaseFragment(), View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    // 是否还有下一页数据
    var hasMore: Boolean = false
    lateinit var rvList: RecyclerView
    lateinit var adapter: FavStoreAdapter

    /**
     * Number of the last page loaded successfully, where 0 means none yet, so the next request is
     * always for currPage + 1.
     */
    var currPage: Int = 0
    /**
     * The adapter is built on this list and each page's results are added to it, so rows
     * accumulate across pages rather than being replaced.
     */
    val favStoreList: MutableList<FavStore> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fav_store, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Util.setOnClickListener(view, R.id.btn_back, this)

        rvList = view.findViewById(R.id.rv_list)
        rvList.layoutManager = GridLayoutManager(_mActivity, 2)
        adapter = FavStoreAdapter(favStoreList)
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, rvList)

        // The position indexes favStoreList directly, which works because the adapter displays
        // that same list.
        adapter.setOnItemClickListener { _, _, position ->
            Util.startFragment(ShopMainFragment.newInstance(favStoreList[position].storeId))
        }
        rvList.adapter = adapter

        // Requests page 1 on first creation, since currPage is still 0.
        loadData(currPage + 1)
    }

    /**
     * 载入数据
     */
    fun loadData(page: Int) {
        // With no token, no request is made and the adapter's load-more state is left unchanged.
        if (StringUtil.isEmpty(User.getToken())) {
            return
        }
        val params = EasyJSONObject.generate(
                "page", page,
                "pageSize", 20
        )

        // Each page holds up to 20 stores. A failure of any kind (network error, error reply or
        // parse exception) leaves currPage unchanged, so the next load asks for the same page
        // again.
        Api.getUI("/member/personalCenter/storeBuyLog", params, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(_mActivity, e)
                adapter.loadMoreFail()
            }

            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)
                    val json = EasyJSONObject.parse(responseStr) as EasyJSONObject

                    if (ToastUtil.checkError(_mActivity, json)) {
                        adapter.loadMoreFail()
                        return
                    }

                    hasMore = json.getBoolean("datas.pageEntity.hasMore")
                    SLog.info("hasMore[%s]", hasMore)


                    // On the last page, the load-more footer is ended and turned off before this
                    // page's rows are added, so the last page is still shown.
                    if (!hasMore) {
                        adapter.loadMoreEnd()
                        adapter.setEnableLoadMore(false)
                    }

                    for (obj in json.getSafeArray("datas.list")) {
                        val store = obj as EasyJSONObject

                        val storeId = store.optInt("storeId")
                        val storeName = store.getSafeString("storeName")
                        val storeAvatar = store.getSafeString("storeAvatar")
                        val className = store.getSafeString("className")
                        val buyCount = store.optInt("buyCount")
                        val storeFigureImage = store.getSafeString("storeFigureImage")

                        favStoreList.add(FavStore(
                                1,
                                storeId, storeName, storeAvatar, className, buyCount, storeFigureImage))
                    }

                    // 刷新列表
                    adapter.loadMoreComplete()
                    // The whole accumulated list is passed again, so the grid shows every page
                    // loaded so far.
                    adapter.setNewData(favStoreList)

                    // Counted only after the rows have been added. For example, after page 1
                    // succeeds currPage is 1 and the next load asks for page 2.
                    currPage++
                } catch (e: Exception) {
                    // Parse errors are only logged, so the list and currPage stay as they were.
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })


    }

    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        hideSoftInputPop()

        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                hideSoftInputPop()
            }
        }
    }

    override fun onLoadMoreRequested() {
        SLog.info("onLoadMoreRequested")

        // Stops paging once a response has reported no more pages, without making a request.
        if (!hasMore) {
            adapter.setEnableLoadMore(false)
            return
        }

        loadData(currPage + 1)
    }

    companion object {
        @JvmStatic
        fun newInstance(): FavStoreFragment {
            val fragment = FavStoreFragment()
            val bundle = Bundle()

            fragment.setArguments(bundle)
            return fragment
        }
    }
}
