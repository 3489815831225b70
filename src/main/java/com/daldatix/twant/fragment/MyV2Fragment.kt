/*
 * Builds the buyer's personal-center page. loadData makes three blocking API calls on an RxJava io
 * thread and turns the homepage, recommend and guess-like responses into a list of typed
 * UserPageItem rows. It hands that list to UserPageAdapter on the main thread only after all three
 * calls succeed. Row taps go through the adapter's child-click listener and header buttons through
 * onClick, and most of these just start other fragments. The image flow runs from a popup, through
 * onSelected and a chooser, to the album or camera and then onActivityResult, which uploads the
 * file on the app thread pool. The page reloads on pull-to-refresh, on a login-return EventBus
 * message, and in onSupportVisible after the user leaves for payment.
 */
package com.daldatix.twant.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.twant.R
import com.daldatix.twant.TwantApplication
import com.daldatix.twant.adapter.UserPageAdapter
import com.daldatix.twant.api.Api
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.constant.RequestCode
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.entity.EvaluationGoodsItem
import com.daldatix.twant.entity.GoodsSearchItem
import com.daldatix.twant.entity.GoodsSearchItemPair
import com.daldatix.twant.entity.UserPageBargain
import com.daldatix.twant.entity.UserPageCoupon
import com.daldatix.twant.entity.UserPageFavGoods
import com.daldatix.twant.entity.UserPageFavStore
import com.daldatix.twant.entity.UserPageGoodsPair
import com.daldatix.twant.entity.UserPageGroup
import com.daldatix.twant.entity.UserPageGroupWrapper
import com.daldatix.twant.entity.UserPageItem
import com.daldatix.twant.entity.UserPageOrder
import com.daldatix.twant.entity.UserPagePersonalInfo
import com.daldatix.twant.entity.UserPageRecentContact
import com.daldatix.twant.entity.UserPageSecKill
import com.daldatix.twant.interfaces.UploadDiscountReportImageIntf
import com.daldatix.twant.mannager.permission.actionWithPermission
import com.daldatix.twant.mannager.permission.openCamera
import com.daldatix.twant.seller.fragment.SellerHomeFragment
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.BottomConfirmPopup
import com.daldatix.twant.widget.DiscountReportPopup
import com.daldatix.twant.widget.SharePopup
import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.belnoren.lib_common.task.TaskObservable
import com.belnoren.lib_common.task.TaskObserver
import com.belnoren.lib_common.utils.FileUtil
import com.belnoren.lib_common.utils.SLog
import com.jaeger.library.StatusBarUtil
import com.lishuaihua.permissions.OnPermission
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的
 */
class MyV2Fragment : HomeBaseFragment(), View.OnClickListener, OnSelectedListener, UploadDiscountReportImageIntf {

    /**
     * Shows the nickname from the last successful load; it is set in onComplete, not while the
     * response is being parsed.
     */
    lateinit var tvFragmentTitle: TextView
    /**
     * Pull-to-refresh container; each pull calls loadData, and both onError and onComplete of that
     * load turn its spinner off again.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Created once in onViewCreated over the empty starting list, then given each newly built list
     * through setNewData; its timers are cancelled in onDestroyView.
     */
    lateinit var adapter: UserPageAdapter
    /**
     * Toolbar that is visible only while the list's total scroll offset is more than 100 pixels
     * down.
     */
    lateinit var compoundToolbar: LinearLayout
    /**
     * 切换到賣家的按鈕
     */
    lateinit var btnGotoSeller: View
    /**
     * Has no click listener; it is INVISIBLE when the member has a store and GONE otherwise, so it
     * takes up the same space as the real seller button only when that button is shown.
     */
    lateinit var btnGotoSellerMirror: View

    /**
     * Measured once in onViewCreated and used as the height of the view that sits behind the
     * translucent status bar.
     */
    var statusBarHeight: Int = 0

    /**
     * Rows the adapter currently shows, in the order loadData adds them. Index 0 is always the
     * personal info row, which onActivityResult and onFragmentResult rely on when they redraw row
     * 0. After each successful load the whole list is replaced, not edited.
     */
    var userPageItemList: List<UserPageItem> = mutableListOf()

    /**
     * Read from memberVo.openStoreState on each load; the value 1 is the only one that shows the
     * seller buttons.
     */
    var openStoreState = 0
    /**
     * The value 1 sends the share-center button to the distribution page; any other value,
     * including the default 0, sends it to enrollment.
     */
    var isMarketingMember: Int = 0

    /**
     * Set just before the payment page is opened, so that a reload runs when this page becomes
     * visible again; it is cleared inside that delayed reload.
     */
    var needReload: Boolean = false
    /**
     * Checked once by onSupportVisible, which resets it and then marks every row of view type 9 as
     * a marketing member.
     */
    var memberPackagePaySuccess = false

    /**
     * Holds the file that openCamera returns once permission is granted; onActivityResult takes
     * the image path from it for a CAMERA_IMAGE result.
     */
    var captureImageFile: File? = null

    /**
     * Written on the io thread as soon as the homepage response parses, before the later requests
     * run. So it can already hold the new value even when a later request fails and the old list
     * stays on screen.
     */
    var nickname = ""
    /**
     * Passed to the signature editor when the row is tapped, and replaced by the edited text in
     * onFragmentResult.
     */
    var memberSignature = ""

    /**
     * Only inflates the layout; all view lookups and listeners are set up later, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_v2, container, false)
    }

    companion object {
        /**
         * Points at the fragment whose view was created most recently; it is assigned in
         * onViewCreated.
         */
        var instance: MyV2Fragment? = null

        /**
         * Returns a new fragment with an empty arguments bundle; nothing in this class reads those
         * arguments.
         */
        @JvmStatic
        fun newInstance() =
                MyV2Fragment().apply {
                    arguments = Bundle().apply {

                    }
                }
    }

    /**
     * Wires the views and listeners, then starts the first load. Registering with EventBus here
     * pairs with the unregister in onDestroyView, so login-return messages reach this fragment
     * only while it has a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)   // 注册EventBus

        instance = this

        tvFragmentTitle = view.findViewById(R.id.tv_fragment_title)

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)

        btnGotoSeller = view.findViewById(R.id.btn_goto_seller)
        // The seller button in the header is handled by onClick; the same id is also handled in
        // the row listener below.
        btnGotoSeller.setOnClickListener(this)

        btnGotoSellerMirror = view.findViewById(R.id.btn_goto_seller_mirror)
        Util.setOnClickListener(view, R.id.btn_setting, this)
        Util.setOnClickListener(view, R.id.btn_discount_report, this)

        // The height is computed from the activity and applied to the background view, so the page
        // content starts below the status bar.
        statusBarHeight = Util.getStatusbarHeight(_mActivity)
        val vwStatusBarBg = view.findViewById<View>(R.id.vw_status_bar_bg)
        vwStatusBarBg.layoutParams.height = statusBarHeight

        compoundToolbar = view.findViewById<LinearLayout>(R.id.compound_toolbar)


        val rvList = view.findViewById<RecyclerView>(R.id.rv_list)

        rvList.layoutManager = LinearLayoutManager(_mActivity)
        // The adapter gets the current list object. loadData later reassigns userPageItemList and
        // calls setNewData together, so the positions used in the click listener index the same
        // rows the adapter draws.
        adapter = UserPageAdapter(userPageItemList)
        // A single listener serves every clickable child in every row. It switches on the child's
        // view id, and position is the row index used to read that row's data from
        // userPageItemList.
        adapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.btn_view_all_fav_goods -> {
                    Util.startFragment(FavGoodsFragment.newInstance())
                }
                R.id.btn_view_all_fav_store -> {
                    Util.startFragment(FavStoreFragment.newInstance())
                }
                R.id.btn_go_shopping -> {
                    // 去逛逛
                    Util.startFragment(SearchResultFragment.newInstance(SearchType.GOODS.name, EasyJSONObject.generate(
                            "keyword", ""
                    ).toString()))
                }
                R.id.btn_go_store -> {
                    // 去逛店
                    Util.startFragment(SearchResultFragment.newInstance(SearchType.STORE.name, EasyJSONObject.generate(
                            "keyword", ""
                    ).toString()))
                }
                R.id.cl_goods_left, R.id.cl_goods_right -> {
                    // The row at position must carry a userPageGoodsPair, which loadData sets only
                    // on type 13 rows. The clicked child id picks whether the left or the right
                    // item supplies the commonId.
                    val item: UserPageItem = userPageItemList[position]
                    val commonId: Int
                    if (view.id == R.id.cl_goods_left) {
                        commonId = item.userPageGoodsPair!!.goodsSearchItemPair.left.commonId
                    } else {
                        commonId = item.userPageGoodsPair!!.goodsSearchItemPair.right.commonId
                    }
                    // 打开商品详情页面
                    Util.startFragment(NewGoodsDetailFragment.newInstance(commonId, 0))
                }
                R.id.img_personal_background -> {
                    // The popup gets this fragment as its OnSelectedListener, so the user's choice
                    // comes back through onSelected and leads on to the album or camera chooser.
                    XPopup.Builder(_mActivity)
                            .asCustom(BottomConfirmPopup(_mActivity, this@MyV2Fragment))
                            .show()
                }
                R.id.img_avatar -> {
                    Util.startFragment(PersonalInfoFragment.newInstance())
                }
                R.id.btn_edit_nickname -> {
                    // Passes 1 and the nickname from the last parsed homepage response to the
                    // nickname editor.
                    Util.startFragment(ModifyNicknameFragment.newInstance(1, nickname))
                }
                R.id.btn_goto_seller -> {
                    Util.startFragment(SellerHomeFragment.newInstance())
                }
                R.id.btn_goto_goods_share_center -> {
                    // 分享群組
                    if (isMarketingMember == 1) {
                        // 已經是分享代言人
                        Util.startFragment(DistributionFragment.newInstance())
                    } else {
                        // 非分享代言人, 需要先開通
                        Util.startFragment(DistributionEnrollmentFragment.newInstance("", ""))
                    }
                }
                R.id.btn_setting -> {
                    Util.startFragment(UniversalFragment.newInstance())
                }
                R.id.btn_send_enc -> {
                    Util.startFragment(MessageFragment.newInstance(true, false, true))
                }
                R.id.btn_view_coupon -> {
                    Util.startFragment(CouponFragment.newInstance())
                }
                R.id.btn_exchange_coupon -> {
                    Util.startFragment(ReceiveCouponFragment.newInstance(2))
                }
                // The order tabs map to status 0 for all orders and 1 to 4 for the four pending
                // states; showOrderFragment opens each one with a second argument of 1.
                R.id.btn_view_all_order -> {
                    showOrderFragment(0)
                }
                R.id.ll_to_be_paid -> {
                    showOrderFragment(1)
                }
                R.id.ll_to_be_shipped -> {
                    showOrderFragment(2)
                }
                R.id.ll_to_be_received -> {
                    showOrderFragment(3)
                }
                R.id.ll_to_be_commented -> {
                    showOrderFragment(4)
                }
                R.id.ll_return_or_exchange -> {
                    Util.startFragment(RefundFragment.newInstance())
                }
                R.id.btn_pay_order -> {
                    // 支付->商品评价->查看物流
                    val userPageOrder: UserPageOrder = userPageItemList[position].userPageOrder!!
                    if (userPageOrder.ordersState == 10) {   // 付款
                        // 未付款，跳转到付款页面
                        needReload = true
                        // Marks the page for a delayed reload, so the order summary is fetched
                        // again when this page becomes visible after payment.
                        Util.startFragment(PayVendorFragment.newInstance(userPageOrder.payId, userPageOrder.ordersAmount,
                                0.0))
                    } else if (userPageOrder.ordersState == 40) {  // 评价
                        // 未评价，跳转到评价页面
                        Util.startFragment(GoodsEvaluationFragment.newInstance(userPageOrder.ordersId, userPageOrder.storeId,
                                userPageOrder.storeName, userPageOrder.evaluationGoodsItemList))
                    } else if (userPageOrder.ordersState == 30) {  // 查看物流
                        Util.startFragment(LogisticsDetailFragment.newInstance(userPageOrder.shipName,
                                userPageOrder.shipSn, userPageOrder.shipCode, userPageOrder.ordersSn.toString(),
                                userPageOrder.receiverAddress
                                ))
                    } else if (userPageOrder.ordersState == 20) { // 提醒发货
                        // The share payload uses goodsPrice for both goodsPrice and cnyPrice, sets
                        // shareType to 2, and sets promotionType and goodsModel to 0.
                        val popup = SharePopup(_mActivity,
                                SharePopup.generateGoodsShareLink(userPageOrder.commonId, userPageOrder.goodsId),
                                userPageOrder.goodsName, "",
                                userPageOrder.goodsImage,
                                EasyJSONObject.generate(
                                        "shareType", 2,
                                        "commonId", userPageOrder.commonId, "goodsName", userPageOrder.goodsName,
                                        "promotionType", 0, "goodsImage", userPageOrder.goodsImage,
                                        "goodsPrice", userPageOrder.goodsPrice, "cnyPrice", userPageOrder.goodsPrice,
                                        "goodsModel", 0
                                )
                        )
                        XPopup.Builder(_mActivity).moveUpToKeyboard(false).asCustom(popup).show()
                    }
                }
                R.id.btn_go_bargain -> {   // 砍价购
                    Util.startFragment(BargainListFragment.newInstance())
                }
                R.id.btn_view_my_bargain -> {   // 查看我的砍价
                    Util.startFragment(MyBargainListFragment.newInstance(1))
                }
                R.id.btn_view_help_bargain -> {   // 查看我的助力
                    Util.startFragment(MyBargainListFragment.newInstance(2))
                }
                R.id.btn_view_my_resume -> {  // 查看我的简历
                    Util.startFragment(MemberResumeFragment.newInstance())
                }
                R.id.btn_more -> {  // 查看更多
                    Util.startFragment(MyMoreFragment.newInstance())
                }
                R.id.tv_signature -> {
                    // Started for a result, so the edited text comes back through onFragmentResult
                    // under the EDIT_MEMBER_SIGNATURE request code.
                    startForResult(EditMemberSignatureFragment.newInstance(memberSignature), RequestCode.EDIT_MEMBER_SIGNATURE.ordinal)
                }
            }
        }
        rvList.adapter = adapter
        // Switches between the compact toolbar with a light status bar and the plain header with a
        // dark status bar, based on how far the list has been scrolled.
        rvList.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll in pixels since the listener was added. A positive dy
            // means scrolling down, so the sum falls again as the user scrolls back up.
            var totalDy: Int = 0
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                // For example, scrolls of 60 and 50 give 110, which shows the toolbar and sets
                // light mode; scrolling back up by 20 gives 90 and hides it again. The mode is set
                // on every scroll event, not only when the sum crosses 100.
                if (totalDy > 100) {
                    StatusBarUtil.setLightMode(_mActivity)
                    compoundToolbar.visibility = View.VISIBLE
                } else {
                    StatusBarUtil.setDarkMode(_mActivity)
                    compoundToolbar.visibility = View.GONE
                }
            }
        })


        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                SLog.info("onRefresh")

                loadData()
            }
        })

        // First load. It returns at once when there is no token, so a logged-out user sees the
        // empty list until a login-return message triggers another load.
        loadData()
    }

    /**
     * Unregisters from EventBus and stops the adapter's timers, so neither keeps running after the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)  // 反注册EventBus

        adapter.cancelAllTimers()
    }

    /**
     * Every call from this page passes 1 as the second argument, alongside the tab status.
     */
    private fun showOrderFragment(orderStatus: Int) {
        Util.startFragment(OrderFragment.newInstance(orderStatus, 1))
    }


    /**
     * Builds a fresh page off the main thread. The three requests run one after another, and each
     * response must parse and pass ToastUtil.isError, otherwise onError is emitted and the rest is
     * skipped. Rows are added in a fixed order of types 1, 2, 4, 5, 6, 7, 8, 11 and 12, then the
     * type 13 goods pairs, then a closing type 999 row. Nothing is sent through onNext, so only
     * onComplete delivers the list.
     */
    fun loadData() {
        val token = User.getToken()
        // Without a token no request is made, and neither the list nor the refresh spinner is
        // touched.
        if (StringUtil.isEmpty(token)) {
            return
        }

        // Scratch list that this load fills on the io thread, its own for each load. It is assigned
        // to userPageItemList only after every request succeeds, so the adapter never sees a
        // half-built page.
        val userIoPageItemList = mutableListOf<UserPageItem>()
        // The body runs on the io thread chosen by subscribeOn below, so the blocking syncGet and
        // syncPost calls stay off the main thread.
        val observable: Observable<String> = Observable.create(object: ObservableOnSubscribe<String> {
            override fun subscribe(emitter: ObservableEmitter<String>) {
                // 异步线程
                SLog.info("observable.threadId[%s]", Thread.currentThread().id)

                val homepageStr = Api.syncGet("/member/personalCenter/homepage", null)
                SLog.info("responseStr[%s]", homepageStr)

                // The cast assumes the response text parses to a JSON object; the error check that
                // follows decides whether loading goes on.
                val homepage = EasyJSONObject.parse(homepageStr) as EasyJSONObject
                if (ToastUtil.isError(homepage)) {
                    emitter.onError(Throwable("接口請求失敗1"))
                    return
                }



                val personalItem = UserPageItem(1)
                // Dotted paths reach nested keys. The fields assigned from memberVo change right
                // away, before the recommend and guess-like requests have run.
                val memberVo = homepage.getSafeObject("datas.memberVo")
                nickname = memberVo.getSafeString("nickName")
                openStoreState = memberVo.optInt("openStoreState")
                isMarketingMember = memberVo.optInt("isMarketingMember")
                val memberBackgroundApp = memberVo.getSafeString("memberBackgroundApp")
                memberSignature = memberVo.getSafeString("memberSignature")
                // The background URL is stored as soon as it is read, before the list reaches the
                // adapter; onActivityResult later overwrites the same key after an upload.
                Hawk.put("personal_background", memberBackgroundApp)    // 提前储存背景地址
                personalItem.userPagePersonalInfo = UserPagePersonalInfo(
                        nickname,
                        memberVo.getSafeString("avatar"),
                        memberSignature,
                        memberBackgroundApp,
                        openStoreState,
                        memberVo.optInt("realNameAuth")
                )
                userIoPageItemList.add(personalItem)


                // The order row is always added. hasOrder says whether its summary fields came
                // from a real order or kept these zero and empty defaults.
                val ordersItem = UserPageItem(2)
                val ordersArray = homepage.getSafeArray("datas.showOrdersVoList")
                var hasOrder: Boolean = false
                var payId: Int = 0
                var ordersId: Int = 0
                var ordersState: Int = 0
                var ordersStateName: String = ""
                var ordersAmount: Double = 0.0
                var goodsImage: String = ""
                var goId: Int = 0
                var goState: Int = 0
                var groupRemainNum: Int = 0
                var storeId: Int = 0
                var storeName: String = ""
                var evaluationGoodsItemList = mutableListOf<EvaluationGoodsItem>()
                var shipName = ""
                var shipSn = ""
                var shipCode = ""
                var receiverAddress = ""
                var autoCancelSecond = 0

                var commonId: Int = 0
                var goodsId: Int = 0
                var goodsName: String = ""
                var goodsPrice = 0.0
                var ordersSn: Long = 0
                if (ordersArray.length() > 0) {
                    hasOrder = true
                    // Only the first entry of showOrdersVoList is used; any later orders in the
                    // array are ignored.
                    val showOrdersVo = ordersArray.get(0) as EasyJSONObject
                    payId = showOrdersVo.optInt("payId")
                    ordersId = showOrdersVo.optInt("ordersId")
                    ordersState = showOrdersVo.optInt("ordersState")
                    ordersSn = showOrdersVo.optLong("ordersSn")
                    ordersStateName = showOrdersVo.optString("ordersStateName")
                    ordersAmount = showOrdersVo.optDouble("ordersAmount")
                    goId = showOrdersVo.optInt("goId")
                    goState = showOrdersVo.optInt("goState")
                    groupRemainNum = showOrdersVo.optInt("groupRemainNum")
                    storeId = showOrdersVo.optInt("storeId")
                    storeName = showOrdersVo.optString("storeName")
                    shipName = showOrdersVo.getSafeString("shipName")
                    shipSn = showOrdersVo.getSafeString("shipSn")
                    shipCode = showOrdersVo.getSafeString("shipCode")
                    // Area info and street address are joined with no separator; for example, area
                    // "A" and address "B" give "AB".
                    receiverAddress = showOrdersVo.optString("receiverAreaInfo") + showOrdersVo.optString("receiverAddress")
                    autoCancelSecond = showOrdersVo.optInt("autoCancelSecond")

                    val ordersGoodsArray = showOrdersVo.getSafeArray("ordersGoodsVoList")
                    // The first goods line supplies the image, ids, name and price shown in the
                    // summary. Every line, including the first, becomes an EvaluationGoodsItem
                    // passed to the evaluation page.
                    if (ordersGoodsArray.length() > 0) {
                        var index = 0
                        evaluationGoodsItemList.clear()

                        for (item in ordersGoodsArray) {
                            val ordersGoodsVo = item as EasyJSONObject
                            if (index == 0) {
                                goodsImage = ordersGoodsVo.optString("goodsImage")
                                commonId = ordersGoodsVo.optInt("commonId")
                                goodsId = ordersGoodsVo.optInt("goodsId")
                                goodsName = ordersGoodsVo.optString("goodsName")
                                goodsPrice = ordersGoodsVo.optDouble("goodsPrice")
                            }
                            val evalCommonId = ordersGoodsVo.optInt("commonId")
                            val imageSrc = ordersGoodsVo.optString("imageSrc")
                            val evalGoodsName = ordersGoodsVo.optString("goodsName")
                            val goodsFullSpecs = ordersGoodsVo.optString("goodsFullSpecs")
                            val evaluationGoodsItem = EvaluationGoodsItem(
                                    evalCommonId, imageSrc, evalGoodsName, goodsFullSpecs
                            )

                            evaluationGoodsItemList.add(evaluationGoodsItem)


                            ++index
                        }
                    }
                }

                // The five counters come from the top level of datas and are filled even when
                // there is no order; the remaining arguments are the first order's summary.
                val orderState = UserPageOrder(
                        homepage.optInt("datas.ordersStateNewCount"),   // 待付款数目
                        homepage.optInt("datas.ordersStatePayCount"),   // 待发货数目
                        homepage.optInt("datas.ordersStateSendCount"),      // 待收货数目
                        homepage.optInt("datas.ordersStateEvaluationCount"), // 待评价数目
                        homepage.optInt("datas.refundCount"),      // 待处理的退款数目
                hasOrder,
                payId,
                ordersId,
                ordersSn,

                ordersState,
                ordersStateName,   // 状态描述
                ordersAmount,      // 订单金额
                goodsImage,
                goId,
                goState,
                groupRemainNum,
                storeId,
                storeName,
                evaluationGoodsItemList,

                shipName,
                shipSn,
                shipCode,
                receiverAddress,

                commonId,
                goodsId,
                goodsName,
                goodsPrice,
                autoCancelSecond
                )
                ordersItem.userPageOrder = orderState
                userIoPageItemList.add(ordersItem)


                // Platform coupons are added first as type 2 with store id 0, then store vouchers
                // as type 1 with their own store id, so coupons always come before vouchers in the
                // row.
                val couponItem = UserPageItem(4)
                val couponArray = homepage.getSafeArray("datas.couponList")
                if (couponArray.length() > 0) {
                    for (couponEntry in couponArray) {
                        val couponVo = couponEntry as EasyJSONObject
                        val couponId: Int = couponVo.optInt("couponId")
                        val activityId = couponVo.optInt("activityId")
                        val activityName = couponVo.optString("activityName")
                        val limitAmountText = couponVo.optString("limitAmountText")
                        val couponPrice = couponVo.optDouble("couponPrice")

                        val userPageCoupon = UserPageCoupon(false, 2,
                                0, couponId, activityId, activityName, limitAmountText, couponPrice)
                        couponItem.userPageCoupon.add(userPageCoupon)
                    }
                }
                val voucherArray = homepage.getSafeArray("datas.voucherList")
                if (voucherArray.length() > 0) {
                    for (voucherItem in voucherArray) {
                        val voucherVo = voucherItem as EasyJSONObject
                        val storeId = voucherVo.optInt("storeId")
                        val voucherId = voucherVo.optInt("voucherId")
                        val voucherTitle = voucherVo.optString("voucherTitle")
                        val limitText = voucherVo.optString("limitText")
                        val price = voucherVo.optDouble("price")
                        val userPageCoupon = UserPageCoupon(false, 1,
                                storeId, voucherId, 0, voucherTitle, limitText, price)
                        couponItem.userPageCoupon.add(userPageCoupon)
                    }
                }
                // When there are neither coupons nor vouchers, one placeholder flagged true with
                // type 0 is added, so the coupon row always holds at least one entry.
                if (couponItem.userPageCoupon.size < 1) {
                    // 没有优惠券信息，添加一个提示项
                    val tmpCoupon = UserPageCoupon(true, 0,
                            0, 0, 0, "暫無可使用的優惠券信息", "", 0.0)
                    couponItem.userPageCoupon.add(tmpCoupon)
                }
                userIoPageItemList.add(couponItem)


                // The second request fills the promotion, store, goods and contact rows; its
                // failure discards everything built so far in this load.
                val srcStr = Api.syncGet("/member/personalCenter/recommend", null)
                val responseStr = srcStr
                SLog.info("responseStr[%s]", responseStr)

                val recommend = EasyJSONObject.parse(responseStr) as EasyJSONObject
                if (ToastUtil.isError(recommend)) {
                    emitter.onError(Throwable("接口請求失敗3"))
                    return
                }


                // 团购+秒杀
                val groupItem = UserPageItem(5)
                val groupList = mutableListOf<UserPageGroup>()

                // ii counts the entries taken from each recommend list and is reset before the
                // next list. Group, seckill and bargain stop at 2, and stores, goods and contacts
                // stop at 5; for example, 7 stores in the response give 5 entries.
                var ii = 0
                for(groupOpenItem in recommend.getSafeArray("datas.groupOpenList")) {
                    val groupOpen = groupOpenItem as EasyJSONObject
                    groupList.add(UserPageGroup(
                            groupOpen.optInt("commonId"),
                            groupOpen.optInt("goodsId"),
                            groupOpen.optInt("goState"),
                            groupOpen.optString("goodsImage"),

                            groupOpen.optString("goodsName"),
                            groupOpen.optInt("groupRemainNum"),
                            groupOpen.optDouble("groupPrice"),
                            groupOpen.optDouble("goodsPrice")
                    ))

                    ++ii
                    if (ii >= 2) {
                        break
                    }
                }



                val secKillList = mutableListOf<UserPageSecKill>()
                ii = 0
                for(seckillLogItem in recommend.getSafeArray("datas.seckillLogList")) {
                    val seckillLog = seckillLogItem as EasyJSONObject
                    secKillList.add(UserPageSecKill(
                            seckillLog.optInt("commonId"),
                            seckillLog.optInt("goodsId"),
                            seckillLog.optString("goodsName"),
                            seckillLog.optString("goodsImage"),

                            seckillLog.optDouble("basePrice"),
                            seckillLog.optDouble("goodsPayAmount")
                    ))

                    ++ii
                    if (ii >= 2) {
                        break
                    }
                }
                // Group and seckill entries share one row through a single wrapper, each list
                // holding at most two items.
                groupItem.userPageGroupWrapper = UserPageGroupWrapper(groupList, secKillList)
                userIoPageItemList.add(groupItem)


                // Bargain entries keep their payment state, bargain count, starting price and
                // bottom price for the row to display.
                val bargainItem = UserPageItem(6)

                ii = 0
                for(bargainLogItem in recommend.getSafeArray("datas.bargainLogList")) {
                    val bargainLog = bargainLogItem as EasyJSONObject
                    bargainItem.userPageBargain.add(UserPageBargain(
                            bargainLog.optInt("bargainId"),
                            bargainLog.optInt("openId"),
                            bargainLog.optInt("commonId"),
                            bargainLog.optInt("goodsId"),
                            bargainLog.optString("goodsImage"),

                            bargainLog.optInt("paymentState"),
                            bargainLog.optInt("bargainTimes"),
                            bargainLog.optDouble("wechatPrice0"),
                            bargainLog.optDouble("bottomPrice")
                    ))

                    ++ii
                    if (ii >= 2) {
                        break
                    }
                }
                userIoPageItemList.add(bargainItem)


                // Stores and goods from the order logs each fill their own row, capped at five
                // entries.
                val storeItem = UserPageItem(7)
                ii = 0
                for(storeOrdersLogItem in recommend.getSafeArray("datas.storeOrdersLogList")) {
                    val storeOrdersLog = storeOrdersLogItem as EasyJSONObject
                    storeItem.userPageFavStore.add(UserPageFavStore(
                            storeOrdersLog.optInt("storeId"),
                            storeOrdersLog.optString("storeName"),
                            storeOrdersLog.optString("storeAvatar")
                    ))

                    ++ii
                    if (ii >= 5) {
                        break
                    }
                }
                userIoPageItemList.add(storeItem)

                val goodsItem = UserPageItem(8)
                ii = 0
                for(goodsOrdersLogItem in recommend.getSafeArray("datas.goodsOrdersLogList")) {
                    val goodsOrdersLog = goodsOrdersLogItem as EasyJSONObject
                    goodsItem.userPageFavGoods.add(UserPageFavGoods(
                            goodsOrdersLog.optInt("commonId"),
                            goodsOrdersLog.optInt("goodsId"),
                            goodsOrdersLog.optString("goodsName"),
                            goodsOrdersLog.optString("goodsImage")
                    ))

                    ++ii
                    if (ii >= 5) {
                        break
                    }
                }
                userIoPageItemList.add(goodsItem)

                val contactItem = UserPageItem(11)
                ii = 0
                for(conversationItem in recommend.getSafeArray("datas.conversationList")) {
                    val conversation = conversationItem as EasyJSONObject
                    val memberName = conversation.optString("memberName")
                    val nickName = conversation.optString("nickName")
                    var avatar = conversation.optString("avatar")
                    // Falls back to the store avatar when the conversation has no member avatar,
                    // so a store conversation still shows an image.
                    if (StringUtil.isEmpty(avatar)) {
                        avatar = conversation.optString("storeAvatar")
                    }
                    contactItem.userPageRecentContact.add(UserPageRecentContact(
                            memberName, nickName, avatar
                    ))

                    ++ii
                    if (ii >= 5) {
                        break
                    }
                }
                userIoPageItemList.add(contactItem)

                // This row is added with no data taken from the responses.
                val markItem = UserPageItem(12)
                userIoPageItemList.add(markItem)


                // 加载商品猜你喜欢
                val likeResponseStr = Api.syncPost("/goods/guess/like", EasyJSONObject.generate("token", token))
                SLog.info("responseStr[%s]", likeResponseStr)

                // Unlike the two GET calls, the guess-like request is a POST that carries the
                // token in its body; its error check works the same way.
                val likeResponse = EasyJSONObject.parse(likeResponseStr) as EasyJSONObject
                if (ToastUtil.isError(likeResponse)) {
                    emitter.onError(Throwable("接口請求失敗4"))
                    return
                }
                // Goods are grouped two per row. The first of each pair starts a new
                // GoodsSearchItemPair as its left item, and the next fills the right item and
                // closes the row. With 5 goods this gives rows (1,2) and (3,4), and after the loop
                // a row holding only 5.
                var pair: GoodsSearchItemPair? = null
                for (o in likeResponse.getSafeArray("datas.goodsLiteVoList")) {
                    val goodsLite = o as EasyJSONObject

                    val imageUrl = goodsLite.getSafeString("imageName")
                    val storeAvatarUrl = goodsLite.getSafeString("storeAvatarUrl")
                    val storeId = goodsLite.getInt("storeId")
                    val storeName = goodsLite.getSafeString("storeName")
                    val commonId = goodsLite.getInt("commonId")
                    val goodsName = goodsLite.getSafeString("goodsName")
                    val jingle = goodsLite.getSafeString("jingle")

                    val spuPrice = Util.getSpuPrice(goodsLite)

                    val countryNationalFlag = goodsLite.getSafeString("adminCountry.nationalFlag")

                    val goodsSearchItem = GoodsSearchItem(
                            imageUrl,
                            storeAvatarUrl,
                            storeId,
                            storeName,
                            commonId,
                            goodsName,
                            jingle,
                            spuPrice,
                            countryNationalFlag
                    )
                    // The value is read from the key goodsModal and stored as goodsModel on the
                    // item.
                    goodsSearchItem.goodsModel = goodsLite.optInt("goodsModal")

                    if (pair == null) {
                        pair = GoodsSearchItemPair(1)
                        pair.left = goodsSearchItem
                    } else {
                        pair.right = goodsSearchItem
                        val goodsListItem = UserPageItem(13)
                        goodsListItem.userPageGoodsPair = UserPageGoodsPair(pair)
                        userIoPageItemList.add(goodsListItem)

                        pair = null
                    }
                }
                // 有些可能最后一个项目无法成pair，加入去
                if (pair != null) {
                    val goodsListItem = UserPageItem(13)
                    goodsListItem.userPageGoodsPair = UserPageGoodsPair(pair)
                    userIoPageItemList.add(goodsListItem)
                }
                // The closing row is added after all goods rows, whether or not any goods came
                // back.
                val goodsBottomItem = UserPageItem(999)
                userIoPageItemList.add(goodsBottomItem)

                emitter.onComplete()  // 要触发onComplete事件，否则消息到不了onComplete回调
            }
        })

        // Results come back on the main thread, where the views and the adapter can be changed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        SLog.info("onSubscribe, threadId[%s]", Thread.currentThread().id)
                    }

                    override fun onNext(s: String) {
                        SLog.info("onNext[%s], threadId[%s]", s, Thread.currentThread().id)
                    }

                    // On failure only the spinner is hidden; the previous list stays on screen
                    // unchanged.
                    override fun onError(e: Throwable) {
                        SLog.info("onError[%s], threadId[%s]", e.message, Thread.currentThread().id)
                        hideRefreshingIndicator()
                    }

                    override fun onComplete() {
                        SLog.info("onComplete, threadId[%s]", Thread.currentThread().id)
                        hideRefreshingIndicator()

                        // Nickname and openStoreState were written while parsing on the io thread;
                        // they are read here only after all three requests succeeded.
                        tvFragmentTitle.text = nickname
                        // With openStoreState 1 the seller button is VISIBLE and its mirror
                        // INVISIBLE; with any other value both are GONE.
                        btnGotoSeller.visibility = if(openStoreState == 1) View.VISIBLE else View.GONE
                        btnGotoSellerMirror.visibility = if(openStoreState == 1) View.INVISIBLE else View.GONE

                        // Reassigning the field before setNewData keeps the click-listener
                        // positions in step with the rows the adapter shows.
                        userPageItemList = userIoPageItemList

                        adapter.setNewData(userPageItemList)
                    }
                })
    }

    /**
     * Handles the header buttons outside the list, which onViewCreated registered; the setting and
     * seller ids are also handled by the row listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_setting -> {
                Util.startFragment(UniversalFragment.newInstance())
            }
            R.id.btn_goto_seller -> {
                Util.startFragment(SellerHomeFragment.newInstance())
            }
            // The popup gets this fragment as its UploadDiscountReportImageIntf, which leads to
            // uploadDiscountReportImage and the album.
            R.id.btn_discount_report -> {
                // 發佈優惠貨源
                XPopup.Builder(_mActivity).moveUpToKeyboard(false)
                        .asCustom(DiscountReportPopup(_mActivity, this))
                        .show()
            }
        }
    }



    /**
     * Only SELECT_PERSONAL_BACKGROUND is handled; id and extra are ignored, and any other popup
     * type does nothing.
     */
    override fun onSelected(type: PopupType?, id: Int, extra: Any?) {
        when(type) {
            PopupType.SELECT_PERSONAL_BACKGROUND -> {
                selectPersonalBackground()
            }
            else -> {
            }
        }
    }

    /**
     * The chooser reports index 0 for the album and 1 for the camera, which
     * changePersonalBackground handles.
     */
    private fun selectPersonalBackground() {
        XPopup.Builder(context)
                .asCenterList("请选择", arrayOf("從手機相冊選擇", "從相機拍攝")) { select, _ ->
                    changePersonalBackground(select)
                }.show()
    }

    private fun changePersonalBackground(select: Int) {
        SLog.info("select[%d]", select)
        if (select == 0) {
            // The album result arrives in onActivityResult under the OPEN_ALBUM request code.
            openSystemAlbumIntent(RequestCode.OPEN_ALBUM.ordinal)
        } else if (select == 1) {
            // 打開相機
            actionWithPermission(
                _mActivity,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), "拍攝照片/視頻需要授予", object: OnPermission {
                    // Camera and storage permissions are requested together. Once they are
                    // granted, openCamera starts the capture and returns the target file, which is
                    // kept for onActivityResult. A denial only shows an error toast.
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        captureImageFile = openCamera(_mActivity, this@MyV2Fragment, 1)
                    }

                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        ToastUtil.error(_mActivity, "您拒絕了授權")
                    }
                })
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        SLog.info("onSupportVisible")
        // Turns on translucent mode while this page is visible; onSupportInvisible turns it off
        // again.
        Util.switchTranslucentMode(_mActivity, true)
        updateMainSelectedFragment(4)

        // The 800 ms reload is posted on the title view, and the flag is cleared only inside the
        // runnable. So a second onSupportVisible within those 800 ms posts another reload.
        if (needReload) {
            tvFragmentTitle.postDelayed(Runnable {
                needReload = false
                loadData()
            }, 800)
        }

        if (memberPackagePaySuccess) {
            memberPackagePaySuccess = false

            // 付款成功的时候，需要刷新分享中心
            var index = 0
            // index tracks the adapter position of each row, so only rows whose type matches are
            // marked and redrawn, not the whole list.
            for (item in userPageItemList) {
                if (item.itemViewType == 9) {
                    SLog.info("UserPageItem.ITEM_TYPE_GOODS_SHARE index[%d]", index)
                    item.isMarketingMember = 1
                    adapter.notifyItemChanged(index)
                }

                ++index
            }

        }

    }

    /**
     * Reverses the translucent mode set in onSupportVisible when another page covers this one.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        Util.switchTranslucentMode(_mActivity, false)
    }

    /**
     * EventBus事件回调方法
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //订阅EventBus消息
    fun onEBMessage(message: EBMessage) {
        // Any other message type is ignored; a return from the login page runs a full reload.
        if (message.messageType == EBMessageType.MESSAGE_TYPE_RETURN_FROM_LOGIN_PAGE) {
            // 如果是用戶登錄返回的，刷新頁面
            SLog.info("如果是用戶登錄返回的，刷新頁面")
            loadData()
        }


    }

    /**
     * Handles image picks from the album, the camera and the discount report. It returns early
     * unless the result is RESULT_OK with one of those three codes, then resolves a file path and
     * uploads the file on TwantApplication.threadPool. The TaskObserver reports the outcome on the
     * UI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        SLog.info("onActivityResult, requestCode[%d], resultCode[%d]", requestCode, resultCode)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == RequestCode.OPEN_ALBUM.ordinal || requestCode == RequestCode.CAMERA_IMAGE.ordinal || requestCode == RequestCode.UPLOAD_DISCOUNT_REPORT_IMAGE.ordinal) {

            var absolutePath: String
            // Album and discount-report picks deliver a content URI in the intent, which is
            // resolved to a file path. A camera result uses the file saved when the camera was
            // opened, not the intent data.
            if (requestCode == RequestCode.OPEN_ALBUM.ordinal || requestCode == RequestCode.UPLOAD_DISCOUNT_REPORT_IMAGE.ordinal) {
                val uri: Uri? = data!!.data

                absolutePath = FileUtil.getRealFilePath(activity, uri);
            } else {
                absolutePath = captureImageFile!!.absolutePath
            }

            SLog.info("absolutePath[%s]", absolutePath)


            // message is cast to String. Every value doWork returns is a string, and an empty one
            // shows the upload failure toast.
            val observer = object : TaskObserver() {
                override fun onMessage() {
                    val imageUrl: String = message as String
                    if (StringUtil.isEmpty(imageUrl)) {
                        ToastUtil.error(_mActivity, "上傳圖片失敗")
                        return
                    }
                    // A new background stores the URL under the same Hawk key loadData uses and
                    // redraws row 0, the personal info row. A discount report image is posted as
                    // an EventBus message instead.
                    if (requestCode == RequestCode.OPEN_ALBUM.ordinal || requestCode == RequestCode.CAMERA_IMAGE.ordinal) {
                        Hawk.put("personal_background", imageUrl)

                        if (userPageItemList.isNotEmpty()) {
                            // itemIndex=0，对应PersonalInfoItem
                            adapter.notifyItemChanged(0)
                        }
                        ToastUtil.success(_mActivity, "更改成功")
                    } else if (requestCode == RequestCode.UPLOAD_DISCOUNT_REPORT_IMAGE.ordinal) {
                        // 发布一次EventBus事件
                        EBMessage.postMessage(EBMessageType.MESSAGE_TYPE_UPLOAD_DISCOUNT_REPORT_IMAGE, imageUrl)
                    }
                }
            }

            // The upload and the background update run off the main thread, and each failed step
            // returns an empty string instead of throwing.
            TwantApplication.threadPool.execute(object : TaskObservable(observer) {
                override fun doWork(): Any? {
                    val imageUrl = Api.syncUploadFile(File(absolutePath))
                    if (StringUtil.isEmpty(imageUrl)) {
                        return ""
                    }
                    val token = User.getToken()
                    if (StringUtil.isEmpty(token)) {
                        return ""
                    }

                    // 更新个人背景图片
                    if (requestCode == RequestCode.OPEN_ALBUM.ordinal || requestCode == RequestCode.CAMERA_IMAGE.ordinal) {
                        // The background update counts as done whenever the response string is
                        // non-empty; the uploaded URL is then returned to the observer.
                        val responseStr = Api.syncPost("/member/background/modify.json", EasyJSONObject.generate(
                                "token", token, "imageUrl", imageUrl
                        ))
                        if (StringUtil.isEmpty(responseStr)) {
                            return ""
                        }
                        return imageUrl
                    } else if (requestCode == RequestCode.UPLOAD_DISCOUNT_REPORT_IMAGE.ordinal) {
                        return imageUrl
                    }

                    return ""
                }
            })
        }

    }

    /**
     * Only EDIT_MEMBER_SIGNATURE with RESULT_OK is handled. The returned text updates the field
     * and the personal info model of row 0, and only that row is redrawn, with no reload.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        SLog.info("requestCode[%d], resultCode[%d], data[%s]", requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            RequestCode.EDIT_MEMBER_SIGNATURE.ordinal -> {
                memberSignature = data!!.getString("memberSignature", "")

                userPageItemList[0].userPagePersonalInfo?.memberSignature = memberSignature

                adapter.notifyItemChanged(0)
            }
        }
    }

    /**
     * Called from both onError and onComplete of loadData, so the spinner stops whatever the
     * outcome.
     */
    fun hideRefreshingIndicator() {
        // 隐藏下拉刷新提示
        swipeRefreshLayout.isRefreshing = false
    }


    /**
     * 用于上传发现货源图片
     */
    override fun uploadDiscountReportImage() {
        // Part of UploadDiscountReportImageIntf, which this fragment passes to DiscountReportPopup
        // in onClick. The picked image comes back to onActivityResult, is uploaded, and its URL is
        // posted on EventBus.
        openSystemAlbumIntent(RequestCode.UPLOAD_DISCOUNT_REPORT_IMAGE.ordinal)
    }

}
