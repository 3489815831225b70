/*
 * Two tabs over one CouponStoreViewModel: coupon orders and refunds. Both lists reload each time
 * the page shows, the orders from page 1. The couponOrdersListInfo observer replaces the rows on
 * page 1 and appends them on later pages, while load-more requests the page after the last one
 * received. showOrder picks each row's label and buttons from its status, and payWithMpay carries
 * the pay button's data to MPay and then to the result page.
 */
package com.daldatix.twant.coupon_store

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.lib_net.model.COUPON_ORDER_CANCEL
import com.daldatix.lib_net.model.COUPON_ORDER_PAID
import com.daldatix.lib_net.model.COUPON_ORDER_WAIT_PAY
import com.daldatix.lib_net.model.CouponOrderBase
import com.daldatix.lib_net.model.CouponRefundStateInfo
import com.daldatix.twant.R
import com.daldatix.twant.coupon_store.refund.ApplicationRefundFragment
import com.daldatix.twant.coupon_store.refund.CouponRefundDetailFragment
import com.daldatix.twant.databinding.CouponOrderListFragmentBinding
import com.daldatix.twant.kotlin.bindVo
import com.daldatix.twant.kotlin.setVisibleOrGone
import com.daldatix.twant.view.coupon.CouponListItemView
import com.daldatix.twant.view.coupon.CouponOrderItemView
import com.google.android.material.tabs.TabLayout

/**
 * The member's coupon orders (tab 0, paged; each a CouponOrderItemView: cancel or delete, pay, refund, its detail)
 * and refunds (tab 1, each opening its detail). Both load again whenever the screen shows.
 */
class CouponOrderListFragment : CouponStoreFragment<CouponOrderListFragmentBinding>(R.layout.coupon_order_list_fragment) {
    /**
     * Last page received from the server; load-more asks for the one after it.
     */
    private var ordersPage = 1

    private val orders = object : BaseQuickAdapter<CouponOrderBase, BaseViewHolder>(R.layout.coupon_order_item_view) {
        override fun convert(helper: BaseViewHolder, item: CouponOrderBase) = showOrder(helper.itemView as CouponOrderItemView, item)
    }

    private val refunds = object : BaseQuickAdapter<CouponRefundStateInfo, BaseViewHolder>(R.layout.coupon_list_item_view) {
        override fun convert(helper: BaseViewHolder, item: CouponRefundStateInfo) {
            val view = helper.itemView as CouponListItemView
            bindVo(view, item.getCouponItem())
            // The refund number and status share the tip line; a null status leaves only the
            // number.
            view.mBinding.tvTip.text = "${item.refundSn}  ${item.refundStatusText ?: ""}"
        }
    }

    override fun initData() {
        backButton(binding.title)
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("訂單"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("退款"))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Exactly one list is visible: position 0 shows the orders, 1 shows the refunds.
                binding.smartList.setVisibleOrGone(tab.position == 0)
                binding.smartListRefund.setVisibleOrGone(tab.position == 1)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.smartList.mBinding.rvList.adapter = orders
        orders.setOnItemClickListener { _, _, position -> start(CouponOrderDetailFragment.newInstance(orders.data[position].id ?: 0)) }
        // ordersPage changes only when an answer arrives, so the next request follows what was
        // actually loaded.
        orders.setOnLoadMoreListener({ viewModel.loadOrdersList(ordersPage + 1) }, binding.smartList.mBinding.rvList)
        binding.smartListRefund.mBinding.rvList.adapter = refunds
        refunds.setOnItemClickListener { _, _, position -> start(CouponRefundDetailFragment.newInstance(refunds.data[position].id)) }
        binding.btnMoreCoupon.setOnClickListener { start(CouponActivityListFragment()) }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Page 1 makes the observer drop the old rows, so returning from a detail or refund page
        // shows fresh orders.
        viewModel.loadOrdersList(1)
        viewModel.loadRefundList()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.couponOrdersListInfo.observe(this) { info ->
            ordersPage = info.pageEntity.curPage
            // Example: page 1 starts a new list, while page 2 with ten rows, after ten already
            // shown, makes twenty.
            val shown = if (ordersPage == 1) mutableListOf() else orders.data
            shown.addAll(info.list.orEmpty())
            orders.setNewData(shown)
            // With more pages, load-more stays on; otherwise the list shows its end and stops
            // asking.
            if (info.pageEntity.hasMore) orders.loadMoreComplete() else orders.loadMoreEnd()
        }
        viewModel.couponRefundListInfo.observe(this) { refunds.setNewData(it.toMutableList()) }
        // Starts observing mpayVo, which the pay button's loadMpay fills.
        payWithMpay()
    }

    /** An order's row: its coupon, its state, and the buttons that state allows. */
    private fun showOrder(view: CouponOrderItemView, order: CouponOrderBase) {
        // A null order id becomes 0, which the buttons below then send.
        val id = order.id ?: 0
        val item = order.itemList?.firstOrNull()
        val status = order.orderStatus
        view.updateView(order)
        // Rows are recycled, so the previous order's coupon view is removed before this one's is
        // added.
        view.mBinding.llContainer.removeAllViews()
        view.mBinding.llContainer.addView(CouponListItemView(view.context).also { bindVo(it, item?.couponItemVo) })
        view.mBinding.tvStatus.text = when (status) {
            COUPON_ORDER_WAIT_PAY -> "待支付"
            COUPON_ORDER_PAID -> "已支付"
            COUPON_ORDER_CANCEL -> "已取消"
            else -> ""
        }
        // The same button deletes a cancelled order and cancels a waiting one; for other statuses
        // it is hidden.
        view.mBinding.btnCancel.text = if (status == COUPON_ORDER_CANCEL) "刪除訂單" else "取消訂單"
        view.mBinding.btnCancel.setVisibleOrGone(status == COUPON_ORDER_WAIT_PAY || status == COUPON_ORDER_CANCEL)
        view.mBinding.btnCancel.setOnClickListener { if (status == COUPON_ORDER_CANCEL) viewModel.deleteOrder(id) else viewModel.cancelOrder(id) }
        view.mBinding.btnGotoPay.setVisibleOrGone(status == COUPON_ORDER_WAIT_PAY)
        view.mBinding.btnGotoPay.setOnClickListener { viewModel.loadMpay(id) }
        // Depends only on the first item's supportRefund, not on the order status; with no item
        // the button is hidden.
        view.mBinding.btnGotoRefund.setVisibleOrGone(item?.supportRefund == true)
        view.mBinding.btnGotoRefund.setOnClickListener { start(ApplicationRefundFragment.newInstance(id, item?.id)) }
    }
}
