/*
 * Shows the user's purchased goods in a six-column grid, loaded 20 per page from the purchase log,
 * then one batch of recommended goods under a full-width header. onViewCreated builds the grid and
 * adapter and requests page 1, and later pages come through onLoadMoreRequested. Each loadData
 * call runs its requests on an io thread and moves queryStep from QUERY_STEP_FAV to
 * QUERY_STEP_RECOMMENDATION to QUERY_STEP_COMPLETE. It then appends the collected items to
 * favGoodsList on the main thread. The background work and the load-more callbacks share hasMore,
 * currPage and queryStep.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.snailpad.easyjson.EasyJSONObject

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daldatix.twant.R
import com.daldatix.twant.adapter.FavGoodsAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.entity.FavGoods
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

class FavGoodsFragment : BaseFragment(), View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    lateinit var rvList: RecyclerView
    lateinit var adapter: FavGoodsAdapter

    /**
     * Number of the last purchase-log page read in full; it is 0 before the first page arrives,
     * and each request asks for currPage + 1.
     */
    var currPage = 0

    /**
     * Selects which request loadData runs next; it only moves forward through the three companion
     * constants.
     */
    var queryStep = QUERY_STEP_FAV

    /**
     * Holds datas.pageEntity.hasMore from the latest purchase page; once it is false, load-more
     * stops calling loadData.
     */
    var hasMore = false
    /**
     * The backing list handed to FavGoodsAdapter; the span lookup and the click handler index it
     * by adapter position, so it must stay in step with the adapter's data.
     */
    val favGoodsList = mutableListOf<FavGoods>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fav_goods, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Util.setOnClickListener(view, R.id.btn_back, this)
        rvList = view.findViewById(R.id.rv_list)
        // Six spans let the lookup below build rows of three purchased items, rows of two
        // recommended items, or a single full-width header.
        rvList.layoutManager = androidx.recyclerview.widget.GridLayoutManager(_mActivity, 6)

        adapter = FavGoodsAdapter(favGoodsList)
        adapter.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: androidx.recyclerview.widget.GridLayoutManager?, position: Int): Int {
                // itemViewType 1 is a purchased item, 2 the recommendation header and 3 a
                // recommended item; any other value gets one span. Example: a purchased item takes
                // 2 of the 6 spans, so three share a row.
                val favGoods = favGoodsList[position]
                var spanSize = 1

                when (favGoods.itemViewType) {
                    1 -> {
                        spanSize = 2
                    }
                    3 -> {
                        spanSize = 3
                    }
                    2 -> {
                        spanSize = 6
                    }
                }

                return spanSize
            }

        })
        adapter.setOnItemClickListener { a, view, position ->
            val favGoods = favGoodsList[position]

            // 只有商品項可點擊，推薦標題項不處理
            if (favGoods.itemViewType == 1 || favGoods.itemViewType == 3) {
                Util.startFragment(NewGoodsDetailFragment.newInstance(favGoods.commonId, favGoods.goodsId))
            }
        }
        // Load-more is attached to rvList, so scrolling near the end calls onLoadMoreRequested.
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, rvList)
        rvList.adapter = adapter

        // currPage is still 0 here, so the first request asks for page 1.
        loadData(currPage + 1)

    }

    // 先分頁加載購買記錄，記錄加載完後再加載猜你喜歡
    fun loadData(page: Int) {
        // Without a token nothing is requested and the adapter's load-more state stays unchanged.
        val token = User.getToken()
        if (StringUtil.isEmpty(token)) {
            return
        }

        // Collects this call's items off the main thread; they reach favGoodsList only in onError
        // or onComplete.
        val newItems = mutableListOf<FavGoods>()
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            SLog.info("observable.threadId[%s]", Thread.currentThread().id)

            // This runs on an io thread and changes newItems, currPage and queryStep. The new items
            // are added to favGoodsList and handed to the adapter only on the main thread.
            if (queryStep == QUERY_STEP_FAV) {
                val params = EasyJSONObject.generate(
                        "page", page,
                        "pageSize", 20
                )
                val responseStr = Api.syncGet("/member/personalCenter/goodsBuyLog", params)
                SLog.info("responseStr[%s]", responseStr)
                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject

                // A failed page leaves currPage unchanged, so the next load-more request asks for
                // the same page again.
                if (ToastUtil.isError(responseObj)) {
                    emitter.onError(Throwable("接口請求失敗1"))
                    return@ObservableOnSubscribe
                }

                hasMore = responseObj.getBoolean("datas.pageEntity.hasMore")

                SLog.info("hasMore[%s]", hasMore)
                // The step switches at once, so the recommendation block below runs in this same
                // emission. Example: page 3 returns hasMore false, and its items arrive together
                // with the recommendations.
                if (hasMore == false) {
                    queryStep = QUERY_STEP_RECOMMENDATION
                }

                for (obj in responseObj.getSafeArray("datas.list")) {
                    val item = obj as EasyJSONObject
                    val commonId = item.optInt("commonId")
                    val goodsId = item.optInt("goodsId")
                    val goodsName = item.optString("goodsName")
                    val goodsImage = item.optString("goodsImage")
                    val goodsPrice = item.optDouble("goodsPrice")
                    val buyCount = item.optInt("buyCount")

                    // Purchased rows use view type 1 and keep buyCount; recommended rows below use
                    // type 3 with buyCount 0.
                    val favGoods = FavGoods(1, commonId, goodsId, goodsName, goodsImage, goodsPrice, buyCount)
                    newItems.add(favGoods)
                }
                // Incremented only after the whole page has been parsed, so currPage counts pages
                // that were actually collected.
                currPage++
            }

            if (queryStep == QUERY_STEP_RECOMMENDATION) {
                // This request sends only the token and has no paging, so it runs once before the
                // step moves to complete.
                val params = EasyJSONObject.generate(
                        "token", token
                )
                val responseStr = Api.syncPost("/goods/guess/like", params)
                SLog.info("responseStr[%s]", responseStr)
                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject

                if (ToastUtil.isError(responseObj)) {
                    emitter.onError(Throwable("接口請求失敗4"))
                    return@ObservableOnSubscribe
                }

                val goodsLiteVoList = responseObj.getSafeArray("datas.goodsLiteVoList")
                // The type-2 header, with empty fields, is added only when at least one
                // recommendation will follow it.
                if (goodsLiteVoList.length() > 0) {
                    newItems.add(FavGoods(2, 0, 0, "", "", 0.00, 0))
                }
                for (obj in goodsLiteVoList) {
                    val goodsLiteVo = obj as EasyJSONObject
                    val commonId = goodsLiteVo.optInt("commonId")
                    val goodsId = goodsLiteVo.optInt("goodsId")
                    val goodsName = goodsLiteVo.optString("goodsName")
                    val goodsImage = goodsLiteVo.optString("imageName")
                    // The price comes from Util.getSpuPrice applied to the whole object, not from
                    // a single field.
                    val goodsPrice = Util.getSpuPrice(goodsLiteVo)

                    val favGoods = FavGoods(3, commonId, goodsId, goodsName, goodsImage, goodsPrice, 0)
                    newItems.add(favGoods)
                }

                queryStep = QUERY_STEP_COMPLETE
            }

            // Nothing is emitted through onNext; results travel only through newItems.
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        SLog.info("onSubscribe, threadId[%s]", Thread.currentThread().id)
                    }

                    override fun onNext(str: String) {
                        SLog.info("onNext[%s], threadId[%s]", str, Thread.currentThread().id)
                    }

                    override fun onError(e: Throwable) {
                        SLog.info("onError[%s], threadId[%s]", e.message, Thread.currentThread().id)
                        // Items gathered before the failure are kept, for example a last purchase
                        // page that was read before the recommendation request failed.
                        if (newItems.isNotEmpty()) {
                            favGoodsList.addAll(newItems)
                            adapter.notifyDataSetChanged()
                        }
                        adapter.loadMoreFail()
                    }

                    override fun onComplete() {
                        SLog.info("onComplete, threadId[%s]", Thread.currentThread().id)

                        // hasMore false means the purchase log is exhausted and recommendations
                        // were already fetched in this call, so the end of the list is shown and
                        // load-more is switched off.
                        if (hasMore == false) {
                            adapter.loadMoreEnd()
                            adapter.setEnableLoadMore(false)
                        }
                        adapter.loadMoreComplete()
                        // setNewData receives the same list instance the adapter already holds,
                        // now with the new items appended.
                        favGoodsList.addAll(newItems)
                        adapter.setNewData(favGoodsList)
                    }
                })
    }

    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        hideSoftInputPop() // 回退的時候隱藏popup window
        // Returning true reports the back event as handled by this fragment.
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
        // After the purchase log is exhausted, no further request is made, because the
        // recommendations were loaded together with the last page.
        if (hasMore == false) {
            adapter.setEnableLoadMore(false)
            return
        }

        loadData(page = currPage + 1)
    }

    companion object {
        /**
         * The steps run in ascending order and never go back.
         */
        const val QUERY_STEP_FAV: Int = 1
        const val QUERY_STEP_RECOMMENDATION: Int = 2
        const val QUERY_STEP_COMPLETE: Int = 3

        @JvmStatic
        fun newInstance(): FavGoodsFragment {
            val fragment = FavGoodsFragment()
            // The arguments bundle is empty; the fragment reads no parameters.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
