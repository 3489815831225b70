/*
 * Bottom sheet that pages through comments from /app/comment/list. onCreate loads page 1 and
 * registers the adapter's load-more hook for page currPage + 1. Each successful response appends
 * that page's comments, records the page in currPage, refreshes the total in the header and tells
 * the adapter whether more pages exist. A failed request leaves currPage unchanged, so the next
 * load-more asks for the same page again.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.snailpad.easyjson.EasyJSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import okhttp3.Call
import java.io.IOException

/**
 * 評論列表彈窗：按頁列出一個對象（channel 3 為商品，bindId 為其commonId）的評論，滾到底時加載下一頁
 */
class CommentListPopup(
    context: Context,
    private val bindId: Int,
    private val channel: Int
) : BottomPopupView(context) {
    /**
     * Holds the last page that loaded. It is 0 until the first response arrives, so a load-more
     * before then requests page 1.
     */
    private var currPage = 0

    private val adapter = object : BaseQuickAdapter<EasyJSONObject, BaseViewHolder>(R.layout.comment_list_popup_item, mutableListOf()) {
        override fun convert(helper: BaseViewHolder, item: EasyJSONObject) {
            helper.setText(R.id.tv_nickname, item.optString("memberVo.nickName"))
                .setText(R.id.tv_create_time, item.optString("createTime"))
                .setText(R.id.tv_content, item.optString("content"))
        }
    }

    override fun getImplLayoutId(): Int = R.layout.comment_list_popup

    /**
     * Height is capped at 70% of the window; for example, a 2000 px window gives 1400 px.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getWindowHeight(context) * 0.7f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_dismiss).setOnClickListener { dismiss() }
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = adapter
        adapter.setOnLoadMoreListener({ loadData(currPage + 1) }, rvList)
        loadData(1)
    }

    private fun loadData(page: Int) {
        val params = EasyJSONObject.generate("channel", channel, "bindId", bindId, "page", page)
        // The token is added only when non-empty. Without it the request carries just channel,
        // bindId and page.
        val token = User.getToken()
        if (!StringUtil.isEmpty(token)) {
            params.set("token", token)
        }
        Api.postUI("/app/comment/list", params, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(context, e)
                adapter.loadMoreFail()
            }

            override fun onResponse(call: Call, responseStr: String) {
                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                if (ToastUtil.checkError(context, responseObj)) {
                    adapter.loadMoreFail()
                    return
                }
                for (any in responseObj.optArray("datas.comments")) {
                    // Comments are appended rather than replaced, so pages build up. adapter.data
                    // is changed directly, which is why notifyDataSetChanged is called explicitly
                    // afterwards.
                    adapter.data.add(any as EasyJSONObject)
                }
                adapter.notifyDataSetChanged()
                currPage = page
                findViewById<TextView>(R.id.tv_comment_count).text = "評論(${responseObj.optInt("datas.pageEntity.total")})"
                // hasMore picks loadMoreComplete, which lets the next scroll to the bottom request
                // another page, or loadMoreEnd, which stops further load-more requests.
                if (responseObj.optBoolean("datas.pageEntity.hasMore")) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            }
        })
    }
}
