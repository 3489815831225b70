/*
 * Shows paged search results for a single keyword passed in through the fragment arguments.
 * newInstance stores the keyword in a Bundle and initData reads it back. initView installs the
 * paging adapter and ends the refresh indicator as refresh state changes. loadData streams the
 * view model's search pages into that adapter, which must be set in initView before
 * mCommonPagingAdapter is first read.
 */
package com.daldatix.twant.go853

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.daldatix.twant.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Bundle key shared by newInstance and initData; both must use the same string or the keyword is
 * lost.
 */
private const val KEYWORD = "keyword"

/**
 * A simple [Fragment] subclass.
 * Use the [GoSearchResultFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
class GoSearchResultFragment : BaseResultFragment() {
    /**
     * Empty until initData runs, and stays empty if there are no arguments or no keyword entry.
     */
    private var keyword: String = ""

    private val goCommonViewModel: GoCommonViewModel by viewModels()

    override val rcvItems: MutableList<ItemSummary> = mutableListOf()

    /**
     * Lazy cast of whatever adapter rcvContent holds. Reading it before initView sets the adapter
     * makes the cast fail, and the first value is kept afterwards.
     */
    override val mCommonPagingAdapter  by  lazy {
        mBinding.rcvContent.adapter as GoCommonPagingAdapter
    }

    override val layoutId: Int = R.layout.fragment_goitem_result


    companion object {

        fun newInstance( keyword: String): GoSearchResultFragment {
            return GoSearchResultFragment().apply {
                arguments = Bundle().apply {
                    putString(KEYWORD, keyword)
                }
            }
        }
    }


    override fun initData() {
        arguments?.let {
            keyword = it.getString(KEYWORD)?:""
        }
    }

    override lateinit var ivGoToTop: ImageView
    override fun initView() {

        val adapter = GoCommonPagingAdapter(requireContext()).apply {
            submitList(rcvItems)
        }
        mBinding.rcvContent.adapter = adapter

        adapter.loadStateFlow.onEach {
            // Any refresh state other than Loading, whether finished or failed, ends the refresh
            // indicator.
            if (it.refresh != LoadState.Loading) {
                finishRefreshing()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            goCommonViewModel.refresh()
        }

        //回到顶部
        ivGoToTop = mBinding.ivGoToTop
    }




    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work on an older PagingData when a newer one arrives, so only
            // the latest is submitted.
            goCommonViewModel.getSearchData(keyword).collectLatest {
                mCommonPagingAdapter.submitData(it)
            }
        }
    }


    override fun clearData() {
        rcvItems.clear()
    }



}
