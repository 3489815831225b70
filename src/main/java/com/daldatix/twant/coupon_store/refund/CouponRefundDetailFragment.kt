/*
 * Shows the detail of one coupon refund: order and refund numbers with copy links, a status icon,
 * a three-step audit timeline in a RecyclerView, and the refund's pictures. The data comes either
 * from a CouponRefundStateInfo serialized into the arguments or from a load by orderId through the
 * view model, started in onSupportVisible. Each value posted to currRefundStateDetailInfo rebuilds
 * all of these views from scratch. The timeline decoration is built again on each update, with a
 * position derived from the audit statuses that decides which dots and connectors are highlighted.
 * The firstVisible and needRefresh flags decide whether becoming visible again reloads the detail.
 */
package com.daldatix.twant.coupon_store.refund

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.CouponRefundStateInfo
import com.daldatix.lib_net.model.RefundAuditStatus
import com.daldatix.twant.R
import com.daldatix.twant.coupon_store.CouponStoreViewModel
import com.daldatix.twant.databinding.CouponRefundDetailFragmentBinding
import com.daldatix.twant.databinding.ItemTimeContentBinding
import com.daldatix.twant.dsl.addOnClick
import com.daldatix.twant.dsl.bottom_toBottomOf
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.gravity_center
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.parent_id
import com.daldatix.twant.dsl.square
import com.daldatix.twant.dsl.top_toTopOf
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.dsl.customer.rmp
import com.daldatix.twant.fragment.ViewPagerFragment
import com.daldatix.twant.interfaces.OnConfirmCallback
import com.daldatix.twant.kotlin.adapter.DataBoundAdapter
import com.daldatix.twant.kotlin.setVisibleOrGone
import com.daldatix.twant.util.ClipboardUtils
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.TwConfirmPopup
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.belnoren.lib_common.base.BaseTwantFragmentMVVM

class CouponRefundDetailFragment : BaseTwantFragmentMVVM<CouponRefundDetailFragmentBinding, CouponStoreViewModel>() {
    /**
     * Set only when onSupportVisible starts a network load. It is dismissed by the data,
     * cancel-success and error observers, and stays null on the arguments path, so those dismiss
     * calls then do nothing.
     */
    var loadingPopup: BasePopupView? = null

    override fun initData() {
        binding.vm = viewModel
        binding.title.setLeftImageResource(R.drawable.icon_back)
        binding.title.setLeftLayoutClickListener { onBackPressedSupport() }
        binding.rvRefund.adapter = refundAdapter
        // Does nothing until a detail has arrived, because value is null before that; the id sent
        // is the one in the detail currently shown.
        binding.btnCancel.setOnClickListener {
            viewModel.currRefundStateDetailInfo.value?.let {
               viewModel.cancelRefund(it.id)
            }
        }
    }

    override fun initViewObservable() {
        viewModel.currRefundStateDetailInfo.observe(this, Observer {
            loadingPopup?.dismiss()
            // Every emission rebuilds the header rows, so the old rows are removed first; without
            // this, each reload would stack another pair of number rows.
            binding.llTopContainer.removeAllViews()
            binding.llTopContainer.addView(llCopyUi("訂單編號",it.orderSn))
            binding.llTopContainer.addView(llCopyUi("退款編號",it.refundSn))


            // A null status counts as 0. Statuses 1 and 3 share one icon, and any unknown value
            // falls back to the same icon as 0.
            binding.iconRefundState.setImageResource(when (it.refundStatus ?: 0) {
                0 -> R.drawable.ic_on_refund
                1 -> R.drawable.ic_tc_refund_ok
                2 -> R.drawable.ic_coupon_refund_error
                3 -> R.drawable.ic_tc_refund_ok
                else -> R.drawable.ic_on_refund

            })
            binding.listItem.mBinding.tvSubTitle.setVisibleOrGone(false)
            binding.listItem.mBinding.tvBottomNum.setVisibleOrGone(true)
            binding.listItem.mBinding.tvBottomPrice.setVisibleOrGone(true)
            SLog.info("底部價格可見")
            // Each pair is a label and a value for one timeline card; the adapter shows a null or
            // empty value as "-".
            val timeContent1 = mutableListOf<Pair<String, String?>>(
                Pair("審核狀態",RefundAuditStatus.getTextByState(it.platformAuditStatus)),
                Pair("拒絕原因", it.platformRefuseDes),
                Pair("審核時間",it.platformAuditTime),
                Pair("平臺備註",it.platformDes)
            )
            val timeContent2 = mutableListOf<Pair<String, String?>>(
                Pair("審核狀態",RefundAuditStatus.getTextByState(it.storeAuditStatus)),
                Pair("審核時間",it.storeAuditTime),
                Pair("商家備註",it.storeDes)
            )
            // The proof entry is always an empty string, so its row shows "-"; the pictures
            // themselves go into llImageContainer further down.
            val timeContent3 = mutableListOf<Pair<String, String?>>(
                Pair("申请時間", it.refundTime),
                Pair("退款原因", it.refundReason),
                Pair("退款说明",it.refundDes),
                Pair("退款凭证","")
            )
            // List order is the on-screen order: platform first, the applicant's request last. The
            // decoration counts from the last child, so the request step is the one highlighted
            // first.
            val timeRefundList = listOf(
                TimeRefundItem("平台審核",timeContent1),
                TimeRefundItem("商家審核",timeContent2),
                TimeRefundItem("申请審核",timeContent3),
            );
            refundAdapter.addAll(timeRefundList,true)
            // Only one timeline decoration may be attached; otherwise each emission would add
            // another, and the dots and lines would be painted more than once.
            while (binding.rvRefund.itemDecorationCount > 0) binding.rvRefund.removeItemDecorationAt(0)
            // Turns the audit progress into the decoration's position. A null platform status
            // gives 0; platform 0 gives 0 if the store status is 0 and 1 otherwise; any other
            // platform status gives 2. Example: platform 0 and store 1 give 1.
            binding.rvRefund.addItemDecoration(dic(when (it.platformAuditStatus) {
                null -> 0
                0 -> if (it.storeAuditStatus == 0) 0 else 1
                else -> 2
            }))

            // Cleared first, so a reload replaces the pictures instead of adding to them.
            binding.llImageContainer.removeAllViews()
            // Each URL becomes one ImageView that is added to the container in list order; a null
            // list adds nothing.
            it.refundPicList?.forEach { url->
                ImageView(binding.llImageContainer.context).apply {
                    val imageHeight = if (wrap_content > 0) wrap_content.dp else wrap_content
                    val currentWidth = layoutParams?.width ?: 0
                    layoutParams = when (parent) {
                        is FrameLayout -> FrameLayout.LayoutParams(currentWidth, imageHeight)
                        is LinearLayout -> LinearLayout.LayoutParams(currentWidth, imageHeight)
                        is RelativeLayout -> RelativeLayout.LayoutParams(currentWidth, imageHeight)
                        else -> ViewGroup.MarginLayoutParams(currentWidth, imageHeight)
                    }
                    val imageWidth = if (wrap_content > 0) wrap_content.dp else wrap_content
                    layoutParams = ViewGroup.MarginLayoutParams(imageWidth, layoutParams?.height ?: 0)
                    square(70)
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        MarginLayoutParamsCompat.setMarginEnd(lp, 10.dp)
                    }
                    // Glide loads the URL asynchronously into this view, center-cropped.
                    Glide.with(context).load(url).centerCrop().into(this)
                    binding.llImageContainer.addView(this)
                    // A tap on any picture opens the pager with the whole picture list. It also
                    // clears needRefresh, so coming back from the pager does not reload the
                    // detail.
                    addOnClick { _ ->
                        needRefresh = false
                        Util.startFragmentForResult(
                            ViewPagerFragment.newInstance(it.refundPicList,false),1
                        )
                    }
                }
            }

        })

        // Runs after a successful cancel. It closes any loading popup and the soft keyboard, then
        // shows a TwConfirmPopup whose no button only logs.
        viewModel.cancelSuccess.observe(this, Observer {
            loadingPopup?.dismiss()
            SLog.info("cancelSuccess$it")
            hideSoftInputPop()
            XPopup.Builder(_mActivity)
                .asCustom(
                    TwConfirmPopup(_mActivity, "取消後可再次發起退款", null, "確認", "取消", object :
                        OnConfirmCallback {
                        override fun onYes() {

                        }

                        override fun onNo() {
                            SLog.info("onNo")

                        }
                    }
                    )
                )
                .show()
        })

        // A failed request closes the loading popup and shows the error text as a toast.
        viewModel.error.observe(this, Observer {
            SLog.info("error$it")
            loadingPopup?.dismiss()
            ToastUtil.error(context,it)
        })

        viewModel.currRefundStateDetailInfo.observe(this, Observer {
            loadingPopup?.dismiss()
        })

    }

    /**
     * Created lazily, on first use in initData. Each TimeRefundItem becomes a titled card with one
     * key-value row per pair. The rows are built by llCopyUi with kv set to true, so they have a
     * grey label, 13sp text and no copy link.
     */
    private val refundAdapter by lazy { object : DataBoundAdapter<TimeRefundItem, ItemTimeContentBinding>() {
        override fun getLayoutId(): Int = R.layout.item_time_content
        override fun initView(
            binding: ItemTimeContentBinding,
            item: TimeRefundItem,
            realPosition: Int
        ) {
            binding.itemTitle.text = item.title
            // View holders are reused, so a reused card still holds the rows of its previous item
            // until they are cleared here.
            binding.llContainer.removeAllViews()
            item.list.forEach {
                // A null or empty value is shown as "-".
                binding.llContainer.addView(llCopyUi(it.first, if(it.second.isNullOrEmpty()) "-" else it.second ?: "-",true))
            }

        }
    }}




    /**
     * True by default. The only assignment in this class sets it to false, when the picture viewer
     * opens; after that, becoming visible again never reloads.
     */
    private var needRefresh = true

    /**
     * Filled directly by newInstance(Int?) and restored from the arguments on first visibility.
     * The first visibility dereferences it with !! when no serialized detail was passed.
     */
    var orderId:Int? = null

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.coupon_refund_detail_fragment
    }
    override fun initVariableId(): Int {
        return 6
    }
    /**
     * The position decides the highlighting: 0 highlights only the last timeline item, 1 the last
     * two, and 2 all three.
     */
    private fun dic(position:Int): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            /**
             * Captured once per decoration, which is why the observer builds a new decoration on
             * each update instead of reusing one.
             */
            private val currPosition = position
            /**
             * This single Paint is recolored for every dot and line, so the color of each stroke
             * depends on the last changeMpColor call before it.
             */
            private val mPaint: Paint by lazy {
                Paint().also {
                    it.color = resources.getColor(R.color.gray_ed,null)
                    it.strokeWidth = 1f.dp
                }
            }
            private fun changeMpColor(b: Boolean) {
                mPaint.color = resources.getColor(if(b) R.color.tw_blue else R.color.gray_ed)
            }
            private val mPaingtBlue: Paint by lazy {
                Paint().also {
                    it.color = resources.getColor(R.color.blue,null)
                    it.strokeWidth = 1f.dp
                    it.textSize = 30f
                }
            }
            /**
             * A raw value, not passed through dp: each item is pushed right by 40, and the dots
             * are centered at x = 20.
             */
            private val itemView_leftinterval = 40

            private val itemView_topinterval: Float = 5f.dp
            private val circle_r: Int = 6.dp

            /**
             * Makes room on the left of every item for the dot and line drawn in onDraw.
             */
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = itemView_leftinterval
            }

            /**
             * Runs over the visible children only. For each child it draws an upper connector (not
             * for the first), then a dot, then a lower connector down to the child's bottom (not
             * for the last).
             */
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val view: View = parent[i]
                    // Puts the dot column 20 in from the left, inside the 40 offset.
                    val lx: Int =
                        itemView_leftinterval - 20
                    val ly: Int = view.top
                    val cx = lx.toFloat()
                    // The dot's center lies 24 plus the radius below the child's top, so its top
                    // edge sits 24 below the top, where the upper connector ends.
                    val cy = ly + 24 + circle_r.toFloat()
                    if(currPosition == parent.childCount){
                        changeMpColor(currPosition>=parent.childCount-1-i)
                    }
                    if (i != 0) {
                        c.drawLine(cx, ly.toFloat(), cx, ly + 24f, mPaint)
                    }
                    if(currPosition == 0 && i == parent.childCount-1)
                        changeMpColor(true)

                    // Child i is highlighted when position >= childCount-1-i. Example with 3
                    // children and position 1: i=2 needs 0 and is blue, i=1 needs 1 and is blue,
                    // i=0 needs 2 and stays grey.
                    changeMpColor(currPosition>=parent.childCount-1-i)
                    c.drawCircle(cx, cy, circle_r.toFloat(), mPaint)
                    // The lower connector starts at the top plus twice the radius and runs down to
                    // the child's bottom.
                    val line2Top = ly + circle_r * 2f
                    // The last child gets no lower connector, which ends the timeline at its dot.
                    if (i != parent.childCount - 1)
                        c.drawLine(cx, line2Top, cx, view.bottom.toFloat(), mPaint)
                }
            }
        }
    }

    companion object {

        /**
         * The id is kept in the arguments too, so it survives the fragment being recreated.
         */
        fun newInstance(orderId: Int?): CouponRefundDetailFragment {
            // Builds the fragment for loading by id.
            val fragment = CouponRefundDetailFragment()
            SLog.info("orderid $orderId")
            // A null id leaves the bundle empty, so the containsKey check in onSupportVisible
            // fails and orderId stays null.
            fragment.arguments = Bundle().apply { orderId?.let { putInt("orderId", it) } }
            // Also set on the field, so it can be read before the first visibility.
            fragment.orderId = orderId
            return fragment
        }
        /**
         * Builds the fragment with an already known detail. It is shown without a request, and
         * since orderId stays null, later visibility never reloads.
         */
        fun newInstance(refundStateInfo: CouponRefundStateInfo): CouponRefundDetailFragment {
            val fragment = CouponRefundDetailFragment()
            val args = Bundle()
            args.putSerializable("vo", refundStateInfo)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Separates the first visibility, which picks the data source, from later returns, which may
     * only reload.
     */
    private var firstVisible: Boolean = true

    /**
     * On the first visibility, a serialized detail takes priority over a load by id. Later
     * visibilities reload only if needRefresh is still true and an id is known.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (firstVisible) {
            // Restores the id from the arguments, so a recreated fragment still knows what to
            // load.
            arguments?.takeIf { it.containsKey("orderId") }?.let { orderId = it.getInt("orderId") }
            var vo = arguments?.getSerializable("vo") as? CouponRefundStateInfo
            vo?.let {
                // postValue delivers the value later on the main thread, to the observers
                // registered in initViewObservable.
                viewModel.currRefundStateDetailInfo.postValue(it)
                // Set here because the return below skips the assignment at the end of the method.
                firstVisible = false
                return
            }
            // Throws if the fragment was created with neither an id nor a serialized detail.
            viewModel.loadCouponRefundDetail(orderId!!)
            loadingPopup = Util.createLoadingPopup(context).show()
        }else if(needRefresh && orderId != null){
            // A reload by id, shown with the same loading popup as the first load.
            viewModel.loadCouponRefundDetail(orderId!!)
            loadingPopup = Util.createLoadingPopup(context).show()
        }
        firstVisible = false

    }

    /**
     * Builds one horizontal row with a "name：" label, the value, and a copy link. With kv true the
     * label is grey, the text is 13sp instead of 12sp, and the copy link is gone. The !! throws if
     * the fragment has no context.
     */
    private fun llCopyUi(name: String,value:String?,kv:Boolean = false): View {
        return context?.let { ctx ->
            LinearLayout(ctx).apply {
                val rowWidth = if (match_parent > 0) match_parent.dp else match_parent
                layoutParams = ViewGroup.MarginLayoutParams(rowWidth, layoutParams?.height ?: 0)
                val rowHeight = if (wrap_content > 0) wrap_content.dp else wrap_content
                val rowCurrentWidth = layoutParams?.width ?: 0
                // The row is not attached yet, so parent is null and the else branch always
                // applies; the bottom margin below therefore lands on MarginLayoutParams.
                layoutParams = when (parent) {
                    is FrameLayout -> FrameLayout.LayoutParams(rowCurrentWidth, rowHeight)
                    is LinearLayout -> LinearLayout.LayoutParams(rowCurrentWidth, rowHeight)
                    is RelativeLayout -> RelativeLayout.LayoutParams(rowCurrentWidth, rowHeight)
                    else -> ViewGroup.MarginLayoutParams(rowCurrentWidth, rowHeight)
                }
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 10.dp
                top_toTopOf = parent_id
                bottom_toBottomOf = parent_id
                // The label view; its text gets a full-width colon appended to name.
                addView(TextView(context).apply {
                    val textHeight = if (wrap_content > 0) wrap_content.dp else wrap_content
                    val currentWidth = layoutParams?.width ?: 0
                    layoutParams = when (parent) {
                        is FrameLayout -> FrameLayout.LayoutParams(currentWidth, textHeight)
                        is LinearLayout -> LinearLayout.LayoutParams(currentWidth, textHeight)
                        is RelativeLayout -> RelativeLayout.LayoutParams(currentWidth, textHeight)
                        else -> ViewGroup.MarginLayoutParams(currentWidth, textHeight)
                    }
                    val textWidth = if (wrap_content > 0) wrap_content.dp else wrap_content
                    layoutParams = ViewGroup.MarginLayoutParams(textWidth, layoutParams?.height ?: 0)
                    gravity = gravity_center
                    text = ""
                    setTextColor(resources.getColor(if (kv) R.color.gray_66 else R.color.black, null))
                    textSize = if (kv) 13f else 12f
                    text = "$name："
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        MarginLayoutParamsCompat.setMarginEnd(lp, 4.dp)
                    }
                })
                // The value view; a null value leaves it with no text.
                addView(TextView(context).apply {
                    val textHeight = if (wrap_content > 0) wrap_content.dp else wrap_content
                    val currentWidth = layoutParams?.width ?: 0
                    layoutParams = when (parent) {
                        is FrameLayout -> FrameLayout.LayoutParams(currentWidth, textHeight)
                        is LinearLayout -> LinearLayout.LayoutParams(currentWidth, textHeight)
                        is RelativeLayout -> RelativeLayout.LayoutParams(currentWidth, textHeight)
                        else -> ViewGroup.MarginLayoutParams(currentWidth, textHeight)
                    }
                    val textWidth = if (wrap_content > 0) wrap_content.dp else wrap_content
                    layoutParams = ViewGroup.MarginLayoutParams(textWidth, layoutParams?.height ?: 0)
                    gravity = gravity_center
                    text = ""
                    setTextColor(resources.getColor(R.color.black, null))
                    textSize = if (kv) 13f else 12f
                    text = value
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        MarginLayoutParamsCompat.setMarginEnd(lp, 4.dp)
                    }
                })
                addView(TextView(context).apply {
                    val textHeight = if (wrap_content > 0) wrap_content.dp else wrap_content
                    val currentWidth = layoutParams?.width ?: 0
                    layoutParams = when (parent) {
                        is FrameLayout -> FrameLayout.LayoutParams(currentWidth, textHeight)
                        is LinearLayout -> LinearLayout.LayoutParams(currentWidth, textHeight)
                        is RelativeLayout -> RelativeLayout.LayoutParams(currentWidth, textHeight)
                        else -> ViewGroup.MarginLayoutParams(currentWidth, textHeight)
                    }
                    val textWidth = if (wrap_content > 0) wrap_content.dp else wrap_content
                    layoutParams = ViewGroup.MarginLayoutParams(textWidth, layoutParams?.height ?: 0)
                    gravity = gravity_center
                    text = ""
                    setTextColor(resources.getColor(R.color.blue, null))
                    text = "複製"
                    textSize = 12f
                    // Copies the row's value with ClipboardUtils and confirms with a toast.
                    setOnClickListener { ClipboardUtils.copyText(_mActivity, value); ToastUtil.success(_mContext, "内容已複製") }
                    // Only the header rows (kv false) show the copy link; the timeline rows hide
                    // it.
                    setVisibleOrGone(!kv)
                })
            }
        }!!.rmp
    }
}
