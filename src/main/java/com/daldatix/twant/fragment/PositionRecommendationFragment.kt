/*
 * Shows a paged list of recommended job posts from the server and opens a job detail screen when
 * one is tapped. onViewCreated builds the list over jobInfoList and requests the first page.
 * onLoadMoreRequested asks for each later page. Each successful response appends its items to
 * jobInfoList, hands that list back to the adapter and advances currPage, while the response's
 * hasMore flag decides whether load-more stays on.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.snailpad.easyjson.EasyJSONObject

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.adapter.JobInfoAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.entity.JobInfoItem
import com.daldatix.twant.entity.WantedPostItem
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog

import kotlin.jvm.JvmStatic

import okhttp3.Call

import java.io.IOException

/**
 * 職位推薦
 */
class PositionRecommendationFragment : BaseFragment(), View.OnClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {


    companion object {
        /**
         * @return A new instance of fragment PositionRecommendationFragment.
         */
        @JvmStatic
        fun newInstance(): PositionRecommendationFragment {
            return PositionRecommendationFragment().apply { arguments = Bundle() }
        }
    }

    /**
     * Starts at 0 so the first request asks for page 1 (currPage + 1). It only advances after a
     * response is parsed without error, so a failed page is requested again under the same number.
     */
    var currPage = 0 // 當前數據頁頁碼，服務器獲取數據時，是從1開始的
    lateinit var adapter: JobInfoAdapter
    lateinit var rvList: RecyclerView
    /**
     * The adapter's backing list, and also the list the item click handler indexes into. Items are
     * only ever appended.
     */
    val jobInfoList = mutableListOf<JobInfoItem>()
    /**
     * Stays false until a response arrives. onLoadMoreRequested refuses to load while it is false.
     */
    var hasMore = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_position_recommendation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Util.setOnClickListener(view, R.id.btn_back, this)

        rvList = view.findViewById(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(_mActivity)
        adapter = JobInfoAdapter(R.layout.position_recommendation_item, jobInfoList)

        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, rvList)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, BaseViewHolder>,
                view: View, i: Int
            ) {
                // The adapter was built over jobInfoList, so the clicked position indexes the same
                // list.
                val jobInfo = jobInfoList[i]
                SLog.info("點擊職位信息")
                // Only postId is carried over from the list item to the detail screen.
                val wantedPostItem = WantedPostItem()

                wantedPostItem.postId = jobInfo.postId
                wantedPostItem.isCompanyInfoExpand = true // 直接展開

                // 顯示職位詳細信息
                start(
                    JobDetailFragment.newInstance(
                        wantedPostItem
                    )
                )
            }
        })
        // 為Adapter設置空View
        val emptyView = LayoutInflater.from(_mActivity)
            .inflate(R.layout.layout_placeholder_no_data, null, false)
        (emptyView.findViewById<View>(R.id.tv_empty_hint) as TextView).text = "暫無可推薦的職位"
        // The placeholder shows whenever the list is empty, including when no request was made
        // because the token is empty.
        adapter.setEmptyView(emptyView)
        rvList.adapter = adapter

        loadData(currPage + 1)
    }


    fun loadData(page: Int) {
        // Without a token, no request is made and the adapter's load-more state is left as it was.
        if (StringUtil.isEmpty(User.getToken())) {
            return
        }

        // Pages hold 20 items each, e.g. page 2 covers items 21–40 on the server side.
        val params = EasyJSONObject.generate(
            "page", page,
            "pageSize", 20,
        )
        Api.getUI("/member/personalCenter/hrPostRecommend", params, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(_mActivity, e)
                // Marks the load-more as failed so it can be retried. currPage is unchanged, so a
                // retry asks for the same page.
                adapter.loadMoreFail()
            }

            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)
                    val respObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    if (ToastUtil.checkError(_mActivity, respObj)) {
                        adapter.loadMoreFail()
                        return
                    }

                    // The flag is read from the nested path datas.pageEntity.hasMore.
                    hasMore = respObj.getBoolean("datas.pageEntity.hasMore")
                    SLog.info("hasMore[%s]", hasMore)
                    // On the last page, the footer shows that loading has ended and load-more is
                    // switched off, so onLoadMoreRequested stops firing.
                    if (!hasMore) {
                        adapter.loadMoreEnd()
                        adapter.setEnableLoadMore(false)
                    }

                    val list = respObj.getSafeArray("datas.list")
                    for (item in list) {
                        val jsonObject = item as EasyJSONObject
                        val jobInfoItem = JobInfoItem()

                        // optInt and optString fill in defaults for fields missing from an item
                        // instead of throwing.
                        jobInfoItem.postId = jsonObject.optInt("postId")
                        jobInfoItem.postName = jsonObject.optString("postTitle")
                        jobInfoItem.workArea = jsonObject.optString("workLocation")
                        jobInfoItem.postArea = jsonObject.optString("postArea")
                        jobInfoItem.storeName = jsonObject.optString("storeName")
                        jobInfoItem.salaryTypeText = jsonObject.optString("salaryTypeText")
                        jobInfoItem.salaryRange = jsonObject.optString("salaryRangeText")
                        jobInfoItem.experienceText = jsonObject.optString("experienceText")
                        jobInfoItem.academicDiplomasText = jsonObject.optString("academicDiplomasText")
                        jobInfoItem.postTypeText = jsonObject.optString("postTypeText")
                        jobInfoItem.isAccommodation = jsonObject.optInt("isAccommodation")
                        jobInfoList.add(jobInfoItem)
                    }

                    adapter.loadMoreComplete()
                    // The adapter is handed the same list that already holds the appended items.
                    adapter.setNewData(jobInfoList)
                    // Example: after page 1 succeeds currPage becomes 1, so the next load-more
                    // asks for page 2.
                    currPage++;

                } catch (e: Exception) {
                    // Parse errors are only logged. The adapter gets neither loadMoreComplete nor
                    // loadMoreFail, and currPage does not advance.
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        hideSoftInputPop()

        // Returning true consumes the back press. The only other action is hiding the soft input.
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                // The back button here only hides the soft input.
                hideSoftInputPop()
            }
        }
    }

    override fun onLoadMoreRequested() {
        SLog.info("onLoadMoreRequested")

        // Switches load-more off instead of requesting more when the last response reported no
        // more pages.
        if (!hasMore) {
            adapter.setEnableLoadMore(false)
            return
        }

        loadData(currPage + 1)

    }
}
