/*
 * Builds a refund-application screen for a coupon order: it lists the order's visible coupon codes
 * and the refund reasons as toggle rows, lets the user attach pictures from the system album, and
 * submits the request. Its data sits in the view model's currRefundInfo, which is either passed in
 * as a serialized CouponRefundInfo or loaded from order and item ids, and every change to it
 * rebuilds both lists through updateViewData. Each picked image becomes a thumbnail row, is
 * recorded in imagePairList and is uploaded; the view model answers with successUpImage, which
 * stores the returned id in listUrl, or with popImagePath, which takes the row away. One shared
 * loadingPopup is opened before uploads and the commit and is dismissed by whichever observer
 * answers. Committing sends listUrl with the description text, and a refund-state result opens
 * CouponRefundDetailFragment.
 */
package com.daldatix.twant.coupon_store.refund

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.CouponRefundInfo
import com.daldatix.twant.R
import com.daldatix.twant.constant.RequestCode
import com.daldatix.twant.coupon_store.CouponStoreViewModel
import com.daldatix.twant.databinding.ApplicationRefundFragmentBinding
import com.daldatix.twant.dsl.ImageView
import com.daldatix.twant.dsl.LinearLayout
import com.daldatix.twant.dsl.TextView
import com.daldatix.twant.dsl.View
import com.daldatix.twant.dsl.bottom_toBottomOf
import com.daldatix.twant.dsl.layout_height
import com.daldatix.twant.dsl.layout_width
import com.daldatix.twant.dsl.margin_bottom
import com.daldatix.twant.dsl.margin_end
import com.daldatix.twant.dsl.margin_start
import com.daldatix.twant.dsl.margin_top
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.parent_id
import com.daldatix.twant.dsl.top_toTopOf
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.dsl.customer.rmp
import com.daldatix.twant.kotlin.setVisibleOrGone
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseTwantFragmentMVVM
import com.belnoren.lib_common.utils.FileUtil
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.BasePopupView

/**
 * 申请退款
 */
class ApplicationRefundFragment : BaseTwantFragmentMVVM<ApplicationRefundFragmentBinding, CouponStoreViewModel>() {
    /**
     * Single loading popup shared by uploads and the commit; the observers in initViewObservable
     * dismiss it when the view model answers, so it is replaced rather than stacked.
     */
    var loadingPopup: BasePopupView? = null

    /**
     * Set directly by the id-based newInstance and restored from the arguments in initData; both
     * must be non-null before loadRefundInfo is called.
     */
    var orderId:Int? = null
    var orderItemId: Int? = null
    //已上传图片的id
    val listUrl: MutableList<Int> by lazy{ mutableListOf() }
    //选择过的图片路径及对应的View
    val imagePairList: MutableList<Pair<String, View>> by lazy{ mutableListOf<Pair<String, View>>() }

    companion object {
        /**
         * Limit checked by the add button against imagePairList and, after each successful upload,
         * against listUrl to hide the add button.
         */
        const val MaxImages = 3

        /**
         * An id that is null is left out of the bundle, and initData needs both keys, so a null id
         * means neither id is restored from the arguments and nothing is loaded.
         */
        fun newInstance(id: Int?, itemId: Int?): ApplicationRefundFragment {
            val fragment = ApplicationRefundFragment()
            // These ids are kept in the arguments too, so initData reads them back if the
            // fragment is recreated.
            fragment.arguments = Bundle().apply {
                id?.let { putInt("orderId", it) }
                itemId?.let { putInt("orderItemId", it) }
            }
            fragment.orderId = id
            fragment.orderItemId = itemId
            SLog.info("orderId $id, orderItemId $itemId")
            return fragment
        }

        /**
         * Opens the screen from an already loaded CouponRefundInfo stored under "vo"; initData
         * posts it to the view model and no loadRefundInfo call is made.
         */
        fun newInstance(refundInfo: CouponRefundInfo): ApplicationRefundFragment {
            val fragment = ApplicationRefundFragment()

            val bundle = Bundle()
            bundle.putSerializable("vo", refundInfo)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun initData() {
        binding.vm = viewModel

        arguments?.let { bundle ->
            val vo = bundle.getSerializable("vo")

            vo?.let{
                // postValue hands the value over later on the main thread, so the updateViewData
                // call at the end of initData may still see the old value; the currRefundInfo
                // observer rebuilds the lists once it arrives.
                viewModel.currRefundInfo.postValue(vo as CouponRefundInfo)
            }
        }
        // Both keys are required because getInt returns 0 for a missing key, which would be taken
        // as a real id.
        arguments?.takeIf { it.containsKey("orderId") && it.containsKey("orderItemId") }?.let {
            orderId = it.getInt("orderId")
            orderItemId = it.getInt("orderItemId")
        }
        // Opened by ids (newInstance(id, itemId)), the order and reasons are loaded from the server
        if (arguments?.getSerializable("vo") == null && orderId != null && orderItemId != null) {
            viewModel.loadRefundInfo(orderId!!, orderItemId!!)
        }

        /*
         * Title回调处理
         */
        binding.title.setLeftImageResource(R.drawable.icon_back)
        binding.title.setLeftLayoutClickListener {
            onBackPressedSupport()
        }
        binding.btnAddImage.setOnClickListener {
            // The count includes rows whose upload is still running, so pending pictures also use
            // up the limit.
            if(imagePairList.size >= MaxImages){
                ToastUtil.error(context, "最多上传${MaxImages}张")
                return@setOnClickListener
            }
            // onActivityResult does not check the request code, so any RESULT_OK result is handled
            // as a picked picture.
            openSystemAlbumIntent(RequestCode.OPEN_ALBUM.ordinal)
        }

        binding.btnCommit.setOnClickListener {
            // The popup is dismissed either by the error observer or by the
            // currRefundStateDetailInfo observer.
            loadingPopup = Util.createLoadingPopup(it.context)
            // listUrl holds only ids from successful uploads, so pictures still uploading or whose
            // upload failed are not sent.
            viewModel.postRefundApply(listUrl, binding.etRefundDesc.text.toString())
        }

        updateViewData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //返回有问题
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // The resolved path is used three ways: Glide shows it, uploadImage sends it, and
        // popImagePath matches it to find the row to remove.
        var imageAbsolutePath = FileUtil.getRealFilePath(activity, data?.data)
        SLog.info("imageAbsolutePath[%s]", imageAbsolutePath)

        //将返回的地址添加到view中
        binding.llImageContainer.addView(binding.llImageContainer.LinearLayout {
            layout_width = wrap_content
            layout_height = 75
            margin_end = 8

            val imageView = ImageView {
                margin_top = 5
                layout_width = 70
                layout_height = 70
            }
            //显示图片
            Glide.with(imageView.context).load(imageAbsolutePath).centerCrop().into(imageView)

            ImageView {
                layout_height = 15
                layout_width = 15
                // A negative start margin pulls the close button back over the thumbnail so it
                // sits on its edge.
                margin_start = -6

                setBackgroundColor(this.resources.getColor(R.color.gray_ed, null))
                setImageResource(R.drawable.btn_close)
            }.apply {
                setOnClickListener{
                    // The row of this close button is matched against the rows stored in
                    // imagePairList; its index is that of the picture's uploaded id in listUrl.
                    val index = imagePairList.firstOrNull { it.second == this@LinearLayout }.run {
                        if(this == null){
                            null
                        }else{
                            imagePairList.indexOf(this)
                        }
                    }
                    // If the row is not in imagePairList, neither list changes, but the row is
                    // still removed from the screen below.
                    if(index!=null){
                        imagePairList.removeAt(index)
                        if(index < listUrl.size){
                            listUrl.removeAt(index)

                            //显示添加按钮
                            binding.btnAddImage.visibility = View.VISIBLE
                        }
                    }
                    SLog.info("刪除")
                    // This@LinearLayout is the whole thumbnail row, so the picture and its close
                    // button go together.
                    binding.llImageContainer.removeView(this@LinearLayout)

                    //显示添加按钮
                    binding.btnAddImage.visibility = View.VISIBLE
                }
            }
        }.rmp, 0)

        //上传图片
        imagePairList.add(Pair(imageAbsolutePath, binding.llImageContainer.getChildAt(0)))
        // The new row was inserted at position 0 of the container, so getChildAt(0) in the pair is
        // that row; the upload starts at once.
        uploadImage(imagePairList.last())
    }

    /**
     * The condition's show() call redisplays an existing popup; a new one is created only when
     * none exists or show() yields null. The result comes back through successUpImage or
     * popImagePath.
     */
    private fun uploadImage(imagePair: Pair<String, View>) {
        if(loadingPopup == null || loadingPopup?.show() == null){
            loadingPopup = Util.createLoadingPopup(_mActivity)
        }
        //调用接口
        viewModel.upLoadsImage(imagePair.first, requireContext())
    }

    override fun initViewObservable() {
        viewModel.currRefundInfo.observe(this, Observer {
            updateViewData()
        })

        // Errors from loading, uploading or committing all end here: the popup closes and the
        // message is shown, but no image row or list is changed.
        viewModel.error.observe(this, Observer {
            if(loadingPopup!=null) {
                loadingPopup!!.dismiss()
            }
            ToastUtil.error(_mActivity, it)
        })

        // A successful commit closes the popup and the keyboard and opens the detail page for the
        // returned refund id.
        viewModel.currRefundStateDetailInfo.observe(this) {
           loadingPopup?.dismiss()
            hideSoftInputPop()
            Util.startFragment(CouponRefundDetailFragment.newInstance(it.id)) // Go to Detail Page
        }

        // A failed upload reports its path here, and the row whose stored path matches is taken
        // off screen with its pair, so the pairs left stay in step with the uploaded ids.
        viewModel.popImagePath.observe(this) {
            loadingPopup?.dismiss()
            val v = imagePairList.firstOrNull { x ->
                return@firstOrNull x.first == it
            }
            if (v != null){
                //删除
                binding.llImageContainer.removeView(v.second)
                imagePairList.remove(v)
            }
        }

        //成功上传返回的
        viewModel.successUpImage.observe(this) {
            // A null id is stored as 0, so the count still grows and the add button still hides
            // after three successful uploads.
            listUrl.add(it.id ?:0)
            loadingPopup?.dismiss()

            binding.btnAddImage.setVisibleOrGone(listUrl.size < MaxImages)
        }
    }

    /**
     * Both containers are cleared before they are refilled, so repeated calls from initData and
     * the observer do not duplicate rows; selections live on the data objects and survive each
     * rebuild.
     */
    private fun updateViewData() {
        binding.llCouponListContainer.removeAllViews()
        //将可见的券码添加到列表中
        viewModel.currRefundInfo.value?.let{currRefundInfo->
            currRefundInfo.orderInfo?.let{orderInfo->
                orderInfo.itemList?.first()?.let{item->
                    item.extractCode?.filter{it.visible}?.forEach {vo->
                        binding.llCouponListContainer.addView(binding.llCouponListContainer.LinearLayout {
                            layout_width = wrap_content
                            layout_height = wrap_content
                            margin_top = 14
                            //券码文字
                            TextView {
                                layout_width = wrap_content
                                layout_height = wrap_content

                                //设置文字
                                textSize = 13f
                                setTextColor(this.resources.getColor(R.color.tw_black, null))
                                text = "券碼：  ${vo.code}"
                            }
                            //中间占位
                            View {
                                layout_width = 0
                                layout_height = 0

                                //修改parent属性类
                                val oldLL = layoutParams as? LinearLayout.LayoutParams
                                // Fresh LinearLayout params with weight 1 make this empty spacer
                                // take all free width, pushing the toggle image to the row's end;
                                // gravity is copied when the old params were LinearLayout params,
                                // otherwise -1.
                                layoutParams = LinearLayout.LayoutParams(layoutParams.width, layoutParams.height).also {
                                    it.gravity = oldLL?.gravity ?: -1
                                    it.weight = 1f
                                }
                            }
                            //图
                            ImageView {
                                layout_height = 15
                                layout_width = 15

                                //选择中与没选中的图像不同
                                setImageResource(if(vo.selected) R.drawable.ic_coupon_selected else R.drawable.ic_coupon_unselect)

                            }.setOnClickListener {
                                (it as? ImageView)?.run {
                                    // The flag is flipped on the shared code object, so the next
                                    // rebuild shows the same state.
                                    vo.selected = !vo.selected
                                    setImageResource(if(vo.selected) R.drawable.ic_coupon_selected else R.drawable.ic_coupon_unselect)
                                    //选择优惠劵时，再选择对应的金额
                                    viewModel.currRefundInfo.value?.let{currRefundInfo->
                                        currRefundInfo.orderInfo?.let{orderInfo->
                                            orderInfo.itemList?.first()?.let{item->
                                                item.extractCode?.filter{it.selected}?.run {
                                                    item.price?.let{
                                                        // The refund amount is the number of selected codes
                                                        // times the unit price, for example 2 selected codes
                                                        // at price 50 give 100; every selected code of the
                                                        // first item is counted, not only the visible ones.
                                                        viewModel.refundPrice.postValue(this.size*it)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }.rmp)
                    }
                }
            }
        }

        // Reasons are rebuilt the same way; each toggles on its own, so several can be selected at
        // once, and postRefundApply is given no reason argument here, so the choices stay on the
        // reason objects in currRefundInfo.
        binding.llReasonContainer.removeAllViews()
        SLog.info(viewModel.currRefundInfo.value.toString())
        viewModel.currRefundInfo.value?.let{currRefundInfo->
            currRefundInfo.refundReasonList?.forEach {vo->
                //将退款原因添加到列表中
                binding.llReasonContainer.addView(binding.llReasonContainer.LinearLayout {
                    layout_width = match_parent
                    layout_height = wrap_content
                    top_toTopOf = parent_id
                    bottom_toBottomOf = parent_id
                    margin_bottom = 10
                    TextView {
                        layout_width = wrap_content
                        layout_height = wrap_content

                        //设置文字
                        textSize = 13f
                        setTextColor(this.resources.getColor(R.color.gray_66, null))
                        text = vo.reason
                    }
                    View {
                        layout_width = 0
                        layout_height = 0

                        //修改parent属性类
                        val oldLL = layoutParams as? LinearLayout.LayoutParams
                        layoutParams = LinearLayout.LayoutParams(layoutParams.width, layoutParams.height).also {
                            it.gravity = oldLL?.gravity ?: -1
                            it.weight = 1f
                        }
                    }
                    //图
                    ImageView {
                        layout_height = 15
                        layout_width = 15

                        //选择中与没选中的图像不同
                        setImageResource(if(vo.selected) R.drawable.ic_coupon_selected else R.drawable.ic_coupon_unselect)

                    }.setOnClickListener {
                        (it as? ImageView)?.run {
                            // Only the flag and the icon change; the refund price is not
                            // recomputed for reasons.
                            vo.selected = !vo.selected
                            setImageResource(if(vo.selected) R.drawable.ic_coupon_selected else R.drawable.ic_coupon_unselect)
                        }
                    }
                }.rmp)
            }
        }


    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        // Layout inflated by the base class for this fragment; its binding exposes title, the
        // containers, the buttons and etRefundDesc.
        return R.layout.application_refund_fragment
    }

    //data binding 变量 id
    override fun initVariableId(): Int {
        return 6
    }
}
