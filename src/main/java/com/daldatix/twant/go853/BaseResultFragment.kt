/*
 * Sets up a result list in a fixed order. onCreateView inflates layoutId and finds its views.
 * onViewCreated then calls initData and initView, wires the buttons, shows the refresh indicator
 * and calls loadData. Nothing here hides the indicator, so subclasses must call finishRefreshing
 * when a load ends.
 */
package com.daldatix.twant.go853

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belnoren.lib_common.base.BaseFragment
import com.daldatix.twant.R

/**
 * A GO853 result screen: a paged list that refreshes on a pull (clearData, then the adapter loads
 * from the first page again) and a button that goes back to its top. Subclasses give the layout
 * (with rcv_content, iv_go_to_top and refresh_layout), the adapter and the loading.
 */
abstract class BaseResultFragment : BaseFragment() {
    /** The views of the result layout. */
    class ResultBinding(root: View) {
        /**
         * The layout must contain all three ids. If one is missing, findViewById gives null and
         * these non-null properties fail.
         */
        val rcvContent: RecyclerView = root.findViewById(R.id.rcv_content)
        val ivGoToTop: ImageView = root.findViewById(R.id.iv_go_to_top)
        val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.refresh_layout)
    }

    lateinit var mBinding: ResultBinding
    abstract val rcvItems: MutableList<ItemSummary>
    abstract val mCommonPagingAdapter: GoCommonPagingAdapter
    abstract val layoutId: Int
    /**
     * Must hold a view by the time initView returns, because onViewCreated gives it a click
     * listener straight afterwards.
     */
    abstract var ivGoToTop: ImageView

    abstract fun initData()
    abstract fun initView()
    abstract fun loadData()
    abstract fun clearData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        mBinding = ResultBinding(view)
        mBinding.rcvContent.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        // Jumps straight to the first row, without a scroll animation.
        ivGoToTop.setOnClickListener { mBinding.rcvContent.scrollToPosition(0) }
        mBinding.refreshLayout.setOnRefreshListener {
            // A pull does not call loadData again; only the adapter's refresh reloads the rows.
            clearData()
            mCommonPagingAdapter.refresh()
        }
        mBinding.refreshLayout.isRefreshing = true
        loadData()
    }

    /** Hides the refresh indicator once a load has ended. */
    fun finishRefreshing() {
        mBinding.refreshLayout.isRefreshing = false
    }
}
