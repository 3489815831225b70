/*
 * A FrameLayout that inflates smart_list_view into itself when built; callers reach the refresh
 * layout and the RecyclerView through mBinding. @JvmOverloads provides the constructors that XML
 * inflation calls.
 */
package com.daldatix.twant.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.daldatix.twant.R
import com.daldatix.twant.databinding.SmartListViewBinding

/**
 * 可下拉刷新、上拉加載的列表（smart_list_view：刷新佈局中的RecyclerView）
 */
class SmartListView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attr, defStyleAttr) {
    val mBinding: SmartListViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.smart_list_view, this, true)
}
