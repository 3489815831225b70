/*
 * Inflates every row through data binding, using the layout resource id as the view type, so one
 * adapter serves an optional header, the data rows and an optional footer. Header and footer are
 * only extra positions at either end of the count, and only data rows are ever bound, through
 * initView. addAll and the two show toggles change the data or a flag and then redraw the whole
 * list.
 */
package com.daldatix.twant.kotlin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.daldatix.twant.R

/**
 * RecyclerView 的 data binding 适配器：可选的头部（[getHeadId]）、数据项（[getLayoutId]，由 [initView] 绑定）、可选的底部
 */
abstract class DataBoundAdapter<T, B : ViewDataBinding> : RecyclerView.Adapter<DataBoundAdapter.BindingHolder>() {

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Data rows only, so with the header shown a data row's index is its adapter position minus
     * one.
     */
    private val mData = arrayListOf<T>()
    private var showHeadView = false
    private var showFootView = false

    abstract fun getLayoutId(): Int

    open fun getHeadId(): Int = 0

    abstract fun initView(binding: B, item: T, realPosition: Int)

    /**
     * isFirst 为 true 时替换原有数据，否则追加
     */
    fun addAll(list: List<T>, isFirst: Boolean) {
        if (isFirst) {
            mData.clear()
        }
        mData.addAll(list)
        notifyDataSetChanged()
    }

    fun showHeadView(isShow: Boolean) {
        if (isShow != showHeadView) {
            showHeadView = isShow
            notifyDataSetChanged()
        }
    }

    fun showFootView(isShow: Boolean) {
        if (isShow != showFootView) {
            showFootView = isShow
            notifyDataSetChanged()
        }
    }

    /**
     * Example: 10 items with header and footer shown give 12 positions: the header at 0, items at
     * 1 to 10 and the footer at 11.
     */
    override fun getItemCount(): Int = mData.size + (if (showHeadView) 1 else 0) + (if (showFootView) 1 else 0)

    override fun getItemViewType(position: Int): Int = when {
        showHeadView && position == 0 -> getHeadId()
        showFootView && position == itemCount - 1 -> R.layout.rl_foot_item
        else -> getLayoutId()
    }

    /**
     * viewType is a layout id from getItemViewType, so it is inflated directly as the row's
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // Header and footer rows are inflated but never bound here.
        if (getItemViewType(position) != getLayoutId()) {
            return
        }
        // Example: with the header shown, adapter position 3 binds mData[2], and initView gets 2.
        val realPosition = if (showHeadView) position - 1 else position
        initView(holder.binding as B, mData[realPosition], realPosition)
        holder.binding.executePendingBindings()
    }
}
