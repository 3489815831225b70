/*
 * Fragment that shows a RecyclerView list whose layout depends on a column count. newInstance
 * stores the count in the arguments, onCreate reads it back, and initData later uses it to pick a
 * linear or grid layout manager.
 */
package com.daldatix.twant.kotlin.testfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.daldatix.twant.R
import com.daldatix.twant.databinding.FragmentItemListBinding
import com.belnoren.lib_common.base.BaseTwantFragmentMVVM
import com.belnoren.lib_common.base.BaseViewModel

/**
 * A fragment representing a list of Items.
 */
class ItemFragment : BaseTwantFragmentMVVM<FragmentItemListBinding, BaseViewModel>() {

    /**
     * Stays 1 when the fragment was created without arguments.
     */
    private var columnCount = 1

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(columnCount: Int) =
            ItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, and 0 then selects the linear layout.
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }


    override fun initData() {
        with(binding.list) {
            layoutManager = when {
                // Counts of 1 or less, including 0, give a single-column list. For example, 3
                // gives a three-column grid.
                columnCount <= 1 -> LinearLayoutManager(context)
                else -> GridLayoutManager(context, columnCount)
            }
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = R.layout.fragment_item_list

    override fun initVariableId() = 8
}
