/*
 * Builds the post list adapter over fragment.postItemList, with item clicks, load-more paging and
 * an empty view. Load-more reads fragment.hasMore and fragment.currPage, so the fragment must keep
 * both in step with the pages it loads.
 */
package com.daldatix.twant.circlev2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daldatix.twant.R
import com.daldatix.twant.adapter.PostListAdapter
import com.daldatix.twant.fragment.PostDetailFragment
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog

/**
 * 初始化帖子列表的adapter
 */
internal class PostAdapterInitializer(
    private val fragment: CircleV2Fragment
) : () -> PostListAdapter {

    override fun invoke(): PostListAdapter  {
        return PostListAdapter(fragment._mActivity, fragment.postItemList).apply {
            // position indexes postItemList directly, so this must be the same list that the
            // adapter displays.
            setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                val item = fragment.postItemList[position]
                // 只有帖子类型的条目才打开详情
                if (item.itemType == 1) {
                    // Only items with itemType 1 open the detail screen; clicks on any other type
                    // do nothing.
                    Util.startFragment(PostDetailFragment.newInstance(item.postId))
                }
            }
            //上拉加载更多
            setEnableLoadMore(true)
            // The second argument binds load-more to the fragment's post RecyclerView.
            setOnLoadMoreListener({
                SLog.info("onLoadMoreRequested")
                // Once hasMore is false, load-more is turned off, and nothing in this code turns
                // it back on.
                if (!fragment.hasMore) {
                    setEnableLoadMore(false)
                } else {
                    // Requests the next page; for example, currPage 2 asks for page 3.
                    fragment.loadPostData(fragment.currPage + 1)
                }
            }, fragment.binding.rvPostList)
            //代码统一设置空布局emptyView
            val emptyView = LayoutInflater.from(fragment._mActivity)
                .inflate(R.layout.layout_placeholder_no_data, null, false)
            emptyView.findViewById<TextView>(R.id.tv_empty_hint)?.text =
                fragment.getString(R.string.no_post_hint)
            // The placeholder shows whenever the adapter's list is empty.
            setEmptyView(emptyView)
        }
    }
}

/**
 * Each call builds a new adapter.
 */
internal fun createMAdapter(fragment: CircleV2Fragment) = PostAdapterInitializer(fragment).invoke()
