/*
 * Binding adapters that drive a SmartRefreshLayout from data-binding attributes. One adapter
 * closes finished refresh and load-more animations and toggles load-more, one starts an automatic
 * refresh, and one installs the listeners. With requireAll = false, any attribute left out arrives
 * as false or null.
 */
package com.daldatix.twant.kotlin

import androidx.databinding.BindingAdapter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@BindingAdapter(value = ["refreshing", "moreLoading", "hasMore"], requireAll = false)
fun bindSmartRefreshLayout(smartLayout: SmartRefreshLayout, refreshing: Boolean, moreLoading: Boolean, hasMore: Boolean) {
    // Only the false case acts, closing the indicator; true leaves it as is, since refreshing is
    // started by the user gesture or autoRefresh.
    if (!refreshing) smartLayout.finishRefresh()
    if (!moreLoading) smartLayout.finishLoadMore()
    // An unset hasMore arrives as false, so load-more is disabled.
    smartLayout.setEnableLoadMore(hasMore)
}

@BindingAdapter("autoRefresh")
fun bindSmartRefreshLayout(smartLayout: SmartRefreshLayout, autoRefresh: Boolean) {
    if (autoRefresh) smartLayout.autoRefresh()
}

@BindingAdapter(value = ["onRefreshListener", "onLoadMoreListener"], requireAll = false)
fun bindListener(smartLayout: SmartRefreshLayout, refreshListener: OnRefreshListener?, loadMoreListener: OnLoadMoreListener?) {
    // Both setters run on every rebinding, so a listener attribute left out is set to null.
    smartLayout.setOnRefreshListener(refreshListener)
    smartLayout.setOnLoadMoreListener(loadMoreListener)
}
