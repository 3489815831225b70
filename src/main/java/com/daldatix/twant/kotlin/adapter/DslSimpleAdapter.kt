/*
 * Keeps a list of items plus head, empty and foot flags, and derives the row count and each row's
 * view type from the list size and those flags. addAll and the three show setters call
 * notifyDataSetChanged so the RecyclerView queries the count and types again. Binding rows is left
 * to subclasses.
 */
package com.daldatix.twant.kotlin.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daldatix.twant.interfaces.OnItemClickListener
import com.daldatix.twant.view.BaseViewHolder
import com.daldatix.twant.widget.TakeOrderGoodsView

/**
 * 简易通用的 RecyclerView Adapter
 */
abstract class DslSimpleAdapter<T>(val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {

    protected val mData = arrayListOf<T>()

    private var showHeadView = false
    private var showEmptyView = false
    private var showFootView = false

    private val headType = 4
    private val emptyType = 2
    private val footType = 3
    private val itemType = 1

    private var onItemClickListener: OnItemClickListener? = null

    open fun initHeadView(headView: View) {

    }

    /**
     * An empty list with the empty view on counts as one row, and head and foot are ignored.
     * Otherwise head and foot add a row each: for example, 5 items with both shown gives 7.
     */
    override fun getItemCount(): Int {
        var size = mData.size
        if (size == 0 && showEmptyView) {
            size = 1
        } else {
            if (showFootView && showHeadView) {
                size += 2
            } else if (showFootView || showHeadView) {
                size++
            }
        }
        return size
    }

    private fun isFootPosition(position: Int): Boolean {
        return position == itemCount - 1 && showFootView
    }

    private fun isHeadPosition(position: Int): Boolean {
        return position == 0 && showHeadView
    }

    private fun isEmptyPosition(position: Int): Boolean {
        return position == 0 && getData().isEmpty() && showEmptyView
    }

    /**
     * @param isShow 设置是否显示EmptyView
     */
    fun showEmptyView(isShow: Boolean) {
        // A full redraw happens only when the flag actually changes.
        if (isShow != showEmptyView) {
            showEmptyView = isShow
            notifyDataSetChanged()
        }
    }

    /**
     * @param isShow 设置是否显示FootView
     */
    fun showFootView(isShow: Boolean) {
        if (isShow != showFootView) {
            showFootView = isShow
            notifyDataSetChanged()
        }
    }

    /**
     * @param isShow 设置是否显示HeadView
     */
    fun showHeadView(isShow: Boolean) {
        if (isShow != showHeadView) {
            showHeadView = isShow
            notifyDataSetChanged()
        }
    }



    /**
     * The checks run in order. Position 0 of an empty list is the empty row even when head is
     * shown. Foot is checked before head, so an empty list showing only foot has its single row
     * typed as foot.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isEmptyPosition(position) -> emptyType
            isFootPosition(position) -> footType
            isHeadPosition(position) -> headType
            else -> itemType
        }
    }

    /**
     * isFirst replaces the list and false appends to it. Either way the whole list is redrawn.
     */
    fun addAll(list: List<T>, isFirst: Boolean) {
        if (isFirst) {
            mData.clear()
        }
        mData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 获取加载完数据
     */
    fun getData(): List<T> = mData

    /**
     * 获取点击监听
     */
    fun getOnItemClickListener() = onItemClickListener

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }



    /**
     * The view type is ignored, so every row, head, empty and foot included, gets a new
     * TakeOrderGoodsView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, paramInt: Int): BaseViewHolder {
        return BaseViewHolder(TakeOrderGoodsView(context))
    }
}
