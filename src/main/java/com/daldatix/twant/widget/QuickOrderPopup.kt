/*
 * Runs a three-step quick-buy dialog built on XPopup's CenterPopupView. Step one logs in with a
 * mobile number and SMS code, step two picks self-take or logistics, and step three, for logistics
 * only, collects a delivery area and address. onClick routes every button to the step logic, and
 * goToStep shows one of the three containers in stepContainerList. Choices live in fields
 * (selectedAreaCode, orderWay, selectedAddrItem), and child popups report back through onSelected.
 * quickOrder turns that state into one fast-buy request, then opens either the pay-success page or
 * the payment-method page.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.snailpad.easyjson.EasyJSONArray
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.lib_common_ui.entity.ListPopupItem
import com.daldatix.lib_common_ui.popup.ListPopup
import com.daldatix.lib_net.model.MemberVo
import com.daldatix.lib_net.model.MobileZone
import com.daldatix.lib_net.model.login.LoginInfo
import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.constant.LoginType
import com.daldatix.twant.domain.Area
import com.daldatix.twant.entity.AddrItem
import com.daldatix.twant.fragment.PayVendorFragment
import com.daldatix.twant.interfaces.OnConfirmCallback
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.belnoren.lib_common.task.TaskObserver
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import okhttp3.Call
import java.io.IOException
import java.util.regex.Pattern

/**
 * Only storeId can be reassigned. goodsId, buyNum, buyType and winningId go unchanged into the
 * order request. A non-empty groupRemainNumText makes the close button ask for confirmation before
 * dismissing.
 */
class QuickOrderPopup constructor
    (
    val mContext: Context,
    var storeId: Int,
    val goodsId: Int,
    val buyNum: Int,
    val buyType: Int,
    val winningId: Int,
    val groupRemainNumText: String
) : CenterPopupView(mContext), View.OnClickListener, OnSelectedListener {

    // Shown only when loadAddressList returns at least two addresses.
    lateinit var btnChangeAddress: View
    // Rewritten by goToStep each time the step changes.
    lateinit var tvInstruction: TextView

    lateinit var flOrderWayLogistics: View
    lateinit var flOrderWaySelfTake: View
    lateinit var icOrderWayLogistics: View
    lateinit var icOrderWaySelfTake: View

    // Holds one of the ORDER_WAY_* values. It is sent as ordersWay and decides whether step two
    // orders at once or moves on to step three.
    var orderWay = ORDER_WAY_SELF_TAKE
    // Shown as the step-two instruction. onCreate replaces it for stores that only allow
    // self-take.
    var orderWayInstruction = "確認您的收貨方式，可以自己到門店提貨，也可以通過物流送貨上門。"

    // Filled in onCreate in step order, so index step - 1 is the container for that step.
    var stepContainerList: ArrayList<View> = ArrayList()
    // One-based current step. The back button on step three uses it.
    var currStep = 1

    lateinit var tvCurrentArea: TextView
    lateinit var etMobile: EditText
    lateinit var etCaptcha: EditText
    lateinit var btnSendCaptcha: TextView

    // Sent in front of the number in both SMS and login requests, and it selects the validation
    // pattern in validateMobile.
    var selectedAreaCode = "00853"  // 默認為澳門
    // Replaced as a whole by loadAreaCodeListAndShow. onSelected reads it by the index the list
    // popup returns.
    var mobileZoneList: ArrayList<MobileZone> = ArrayList()
    // Built in the same order as mobileZoneList, so item i describes zone i. An empty list means
    // the zones have not been fetched yet.
    var areaItemList: ArrayList<ListPopupItem> = ArrayList()
    // Index into mobileZoneList. It is also passed to the list popup as the pre-selected row.
    var selectedMobileZoneIndex = 0

    // Loaded at most once, when step two is first shown with an empty list. Popup selections of
    // type MEMBER_ADDRESS index into it.
    val addrItemList: ArrayList<AddrItem> = ArrayList()
    // Set from the loaded list or created by an area selection. Logistics orders require it to be
    // non-null.
    var selectedAddrItem: AddrItem? = null
    lateinit var tvAddrArea: TextView
    lateinit var etDetailAddress: EditText

    // Every view below must be bound before goToStep runs, because goToStep writes tvInstruction
    // and the step containers.
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_close).setOnClickListener(this)

        findViewById<View>(R.id.btn_select_area).setOnClickListener(this)
        btnChangeAddress = findViewById(R.id.btn_change_address)
        btnChangeAddress.setOnClickListener(this)

        tvInstruction = findViewById(R.id.tv_instruction)

        // 只允許自提的店鋪, 隱藏物流配送選項
        flOrderWayLogistics = findViewById(R.id.fl_order_way_logistics)
        flOrderWayLogistics.setOnClickListener(this)
        // INVISIBLE rather than GONE keeps the option's space in the layout, so the self-take
        // option stays where it was. orderWay already defaults to self-take, so no switch is
        // needed.
        if (Util.isSelfTakeStoreId(storeId)) {
            flOrderWayLogistics.visibility = View.INVISIBLE
            orderWayInstruction = "確認您的收貨方式，目前只支持到門店提貨。"
        }
        flOrderWaySelfTake = findViewById(R.id.fl_order_way_self_take)
        flOrderWaySelfTake.setOnClickListener(this)
        icOrderWayLogistics = findViewById(R.id.ic_order_way_logistics)
        icOrderWaySelfTake = findViewById(R.id.ic_order_way_self_take)

        // The order of these adds defines the step numbering used by goToStep.
        stepContainerList.add(findViewById(R.id.step1_container))
        stepContainerList.add(findViewById(R.id.step2_container))
        stepContainerList.add(findViewById(R.id.step3_container))

        tvCurrentArea = findViewById(R.id.tv_current_area)
        tvCurrentArea.setOnClickListener(this)
        etMobile = findViewById(R.id.et_mobile)
        etCaptcha = findViewById(R.id.et_captcha)
        btnSendCaptcha = findViewById(R.id.btn_send_captcha)
        btnSendCaptcha.setOnClickListener(this)

        tvAddrArea = findViewById(R.id.tv_addr_area)
        etDetailAddress = findViewById(R.id.et_detail_address)

        findViewById<View>(R.id.btn_next_1).setOnClickListener(this)
        findViewById<View>(R.id.btn_next_2).setOnClickListener(this)
        findViewById<View>(R.id.btn_prev_3).setOnClickListener(this)
        findViewById<View>(R.id.btn_next_3).setOnClickListener(this)

        // A logged-in user skips the phone step. goToStep(2) also starts loading the address list.
        if (User.isLogin()) {  // 已經登錄, 則到下一步
            goToStep(2)
        }
    }

    // Caps the dialog at 85% of window width, e.g. a 1080 px window gives (1080 * 0.85).toInt() =
    // 918 px.
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getWindowWidth(context) * .85f).toInt()
    }

    // Caps height at 70% of the window, e.g. 1920 px gives 1344 px.
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * .7f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.quick_order_popup
    } // 返回自定義彈窗的佈局

    override fun onShow() {
        super.onShow()
    }

    // Dispatches on view id. A null view gives a null id, which matches no branch.
    override fun onClick(v: View?) {
        val id = v?.id
        when {
            id == R.id.btn_close -> { // 關閉彈窗
                // With group-buy remaining-count text present, closing needs a second confirmation
                // that shows that text.
                if (!StringUtil.isEmpty(groupRemainNumText)) {
                    // 顯示拼團剩餘人數信息
                    XPopup.Builder(mContext).asCustom(
                        TwConfirmPopup(mContext,
                            groupRemainNumText, null, "確認關閉", "我再想想", object: OnConfirmCallback {
                                // Confirming in the nested popup closes this quick-order dialog.
                                override fun onYes() {
                                    SLog.info("onYes")
                                    dismiss()
                                }

                                // Declining only logs, so the quick-order dialog stays open.
                                override fun onNo() {
                                    SLog.info("onNo")
                                }
                            })
                    ).show()
                } else {
                    dismiss()
                }
            }
            // AreaPopup gets this popup as its listener and returns the picked area levels as
            // PopupType.AREA in onSelected.
            id == R.id.btn_select_area -> {
                XPopup.Builder(mContext).moveUpToKeyboard(false)
                    .asCustom(
                        AreaPopup(
                            mContext,
                            PopupType.AREA,
                            this
                        )
                    ).show()
            }
            // Hands the loaded address list and this listener to the change-address popup.
            id == R.id.btn_change_address -> {
                XPopup.Builder(context).moveUpToKeyboard(false)
                    .asCustom(
                        QuickOrderChangeAddrPopup(context,
                            addrItemList, this)
                    )
                    .show()
            }
            // Sending a code uses the same number check as login, so an invalid number never
            // reaches the network.
            id == R.id.btn_send_captcha -> {
                val mobile = etMobile.text.toString().trim()

                if (!validateMobile(mobile)) {  // 手機號碼格式有誤
                    ToastUtil.error(mContext, "請輸入有效的手機號")
                    return
                }
                // The mobile field is "code,number", e.g. "00853,61234567".
                Api.postUI(
                    "/v2/smscode/send",
                    EasyJSONObject.generate(
                        "mobile", "$selectedAreaCode,$mobile"
                    ),
                    object : UICallback() {
                        override fun onFailure(call: Call, e: IOException) {
                            ToastUtil.showNetworkError(mContext, e)
                        }

                        override fun onResponse(call: Call, responseStr: String) {
                            try {
                                SLog.info("responseStr[%s]", responseStr)
                                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                                // checkError returning true means the server reported an error, so
                                // the success toast is skipped.
                                if (ToastUtil.checkError(mContext, responseObj)) {
                                    return
                                }

                                ToastUtil.success(
                                    mContext, "短信碼已發送"
                                )
                            } catch (e: Exception) {
                                SLog.info(
                                    "Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(
                                        e
                                    )
                                )
                            }
                        }
                    }
                )
            }
            // This check lets the button advance without a second login if the user became logged
            // in elsewhere.
            id == R.id.btn_next_1 -> {
                if (User.isLogin()) {  // 已經登錄, 則到下一步
                    goToStep(2)
                    return
                }

                doLogin()
            }
            // Self-take needs no address, so step two places the order directly. Logistics first
            // goes to the address step.
            id == R.id.btn_next_2 -> {
                if (orderWay == ORDER_WAY_SELF_TAKE) {
                    quickOrder()
                } else {
                    goToStep(3)
                }
            }
            // This button exists only on step three, so it returns to step two.
            id == R.id.btn_prev_3 -> {
                goToStep(currStep - 1)
            }
            id == R.id.btn_next_3 -> {
                // This guard is what keeps the non-null assertion in quickOrder's logistics branch
                // from failing.
                if (selectedAddrItem == null) {
                    ToastUtil.error(context, "請填寫完整的收貨")
                    return
                }

                quickOrder()
            }
            // Re-selecting the current way is ignored, which avoids redrawing the same state.
            id == R.id.fl_order_way_self_take -> {
                if (orderWay == ORDER_WAY_SELF_TAKE) {  // 自己取貨
                    return
                }
                updateOrderWay(ORDER_WAY_SELF_TAKE)
            }
            id == R.id.fl_order_way_logistics -> {
                if (orderWay == ORDER_WAY_LOGISTICS) {  // 物流配送
                    return
                }
                updateOrderWay(ORDER_WAY_LOGISTICS)
            }
            // Zones are fetched once. Later taps reuse the cached areaItemList.
            id == R.id.tv_current_area -> {
                if (areaItemList.size == 0) { // 之前沒有加載過地區列表
                    loadAreaCodeListAndShow()
                    return
                }

                showSelectAreaPopup()
            }
        }
    }

    // Builds the fast-buy request from the current state. For logistics it expects
    // selectedAddrItem to be non-null, which the btn_next_3 check ensures.
    private fun quickOrder() {

        // The street address comes from the edit text, not from selectedAddrItem, so edits made
        // after choosing an address are what get sent.
        val address = if (orderWay == ORDER_WAY_LOGISTICS) {
            etDetailAddress.text.toString().trim()
        } else {
            ""
        }

        var areaId = 0
        var addrItem = selectedAddrItem
        if (orderWay == ORDER_WAY_LOGISTICS) {  // 物流配送
            // Picks the deepest non-zero area level. For example, [12, 34, 0, 0] checks i=3 (0),
            // i=2 (0), i=1 (34) and stops with areaId 34. All zeros leaves areaId at 0.
            for (i in 3 downTo 0) {
                areaId = selectedAddrItem!!.areaIdList[i]
                if (areaId != 0) { // 從末級向首級檢查, 直到areaId不為0
                    break
                }
            }
        } else {  // 自助取貨
            // Self-take sends no address, but the request body below still reads addressId and
            // four area levels, so a placeholder item with all-zero ids fills those fields. The
            // address the user picked earlier is kept.
            addrItem = AddrItem(0, "", arrayListOf(0, 0, 0, 0), 0,
            "", "", "", "", 0)
        }

        // The address object always carries addressId and areaId1 to areaId4, which is why every
        // AddrItem used here needs at least four area ids.
        val paramsStr = EasyJSONObject.generate(
            "address", EasyJSONObject.generate(
                "address", address,
                "addressId", addrItem!!.addressId, "areaId", areaId,
                "areaId1", addrItem.areaIdList[0],
                "areaId2", addrItem.areaIdList[1],
                "areaId3", addrItem.areaIdList[2],
                "areaId4", addrItem.areaIdList[3]
            ),
            "buyType", buyType,
            "goodsList", EasyJSONArray.generate(
                EasyJSONObject.generate(
                    "buyNum", buyNum, "goodsId", goodsId
                )
            ),
            "ordersWay", orderWay,  // 1=物流配送，2=自己取貨
            "winningId", winningId
        ).toString()

        SLog.info("url[%s], paramsStr[%s]", "/member/buy/fast", paramsStr)
        Api.postJsonUi(
            "/member/buy/fast", paramsStr,
            object : UICallback() {
                override fun onFailure(call: Call, e: IOException) {
                    ToastUtil.showNetworkError(mContext, e)
                }

                override fun onResponse(call: Call, responseStr: String) {
                    try {
                        SLog.info("responseStr[%s]", responseStr)
                        val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                        if (ToastUtil.checkError(mContext, responseObj)) {
                            return
                        }

                        // A response with isPayed 1 and a positive payId needs no payment step.
                        val isPayed = responseObj.optInt("data.isPayed")
                        val payId = responseObj.optInt("data.payId")

                        // For example, isPayed=1 and payId=57 opens the success page for 57.
                        // isPayed=0 falls through to the payment-method page.
                        if (isPayed == 1 && payId > 0) {  // 已經支付好
                            SLog.info("不需要再支付，直接顯示支付成功頁面")
                            dismiss()

                            // 跳轉到支付成功頁面
                            Util.startPaySuccessFragment(payId)
                            return
                        }

                        // The dialog is dismissed before the next page starts in both outcomes.
                        dismiss()

                        // 支付方式選擇頁面
                        Util.startFragment(PayVendorFragment.newInstance(payId, 0.0, 0.0))
                    } catch (e: Exception) {
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    }
                }
            })
    }

    // Fetches the mobile zones, caches them as list items, then opens the picker. A null message
    // or an empty list shows nothing.
    private fun loadAreaCodeListAndShow() {
        Api.getMobileZoneList(
            object : TaskObserver() {
                override fun onMessage() {
                    message ?: return

                    // Replaces the zone list so that the indexes in areaItemList match
                    // mobileZoneList positions.
                    mobileZoneList = message as ArrayList<MobileZone>
                    if (mobileZoneList.size > 0) {
                        var index = 0
                        for (mobileZone in mobileZoneList) {
                            // The third argument is the running position. onSelected later uses
                            // the returned index to read mobileZoneList.
                            areaItemList.add(ListPopupItem(mobileZone.areaId, mobileZone.areaName, index++))
                        }

                        showSelectAreaPopup()
                    }
                }
            }
        )
    }

    // Any selection comes back through onSelected with type MOBILE_ZONE and the chosen index as
    // extra, which the else branch handles.
    private fun showSelectAreaPopup() {
        XPopup.Builder(mContext).moveUpToKeyboard(false)
            .asCustom(
                ListPopup(
                    mContext,
                    resources.getString(R.string.mobile_zone_text),
                    PopupType.MOBILE_ZONE, areaItemList, selectedMobileZoneIndex,
                    this
                )
            ).show()
    }


    /**
     * 登錄邏輯
     */
    private fun doLogin() {
        // Both checks run before any request is sent, so a missing code or a bad number is
        // reported locally.
        val mobile = etMobile.text.toString().trim()

        if (!validateMobile(mobile)) {  // 手機號碼格式有誤
            ToastUtil.error(mContext, "請輸入有效的手機號")
            return
        }

        val captcha = etCaptcha.text.toString().trim()
        if (StringUtil.isEmpty(captcha)) {
            ToastUtil.error(mContext, "請輸入短信碼")
            return
        }

        // On success this stores the session through User.onNewLoginSuccess and moves to step two.
        Api.postUI(
            "/v2/mobile/login",
            EasyJSONObject.generate(
                "mobile", "$selectedAreaCode,$mobile", "smsAuthCode", captcha,
                "clientType", "android"),
            object : UICallback() {
                override fun onFailure(call: Call, e: IOException) {
                    ToastUtil.showNetworkError(mContext, e)
                }

                override fun onResponse(call: Call, responseStr: String) {
                    try {
                        val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                        if (ToastUtil.checkError(mContext, responseObj)) {
                            return
                        }

                        // The member id is read from the response's memberVo object and passed
                        // with the built LoginInfo.
                        val memberId = responseObj.optInt("datas.memberVo.memberId")
                        User.onNewLoginSuccess(memberId, LoginType.MOBILE, extractLoginInfo(responseObj))

                        // Step two triggers the address-list load, which now finds the new token.
                        goToStep(2)
                        ToastUtil.success(mContext, "登錄成功")

                    } catch (e: Exception) {
                        SLog.info(
                            "Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(
                                e
                            )
                        )
                    }
                }
            }
        )
    }

    // Out-of-range steps are ignored, so going back from step one does nothing. Callers rely on
    // onCreate having filled stepContainerList.
    private fun goToStep(step: Int) {
        if (step < 1 || step > 3) {
            return
        }

        currStep = step
        for (container in stepContainerList) {
            container.visibility = View.GONE
        }
        // Hides all three containers first so exactly one remains visible.
        stepContainerList[step - 1].visibility = View.VISIBLE
        tvInstruction.text = when (step) {
            1 -> {
                "填寫您的電話號碼，通過驗收碼確認"
            }
            2 -> {
                orderWayInstruction
            }
            3 -> {
                "物流配送方式需要填寫收貨地址"
            }
            else -> {
                ""
            }
        }
        // Loads addresses only while the list is empty, so returning to step two does not refetch.
        if (step == 2 && addrItemList.size == 0) {  // 加載收貨地址列表
            loadAddressList()
        }
    }

    // Updates the state and redraws both options: the selected one gets the blue outline and its
    // tick icon, and the other gets the grey outline with its icon hidden.
    private fun updateOrderWay(newWay: Int) {
        orderWay = newWay
        var orderWayColor = Color.parseColor("#172239")
        if (orderWay == ORDER_WAY_LOGISTICS) {
            flOrderWayLogistics.setBackgroundResource(R.drawable.blue_r4dp_bg_outline)
            flOrderWaySelfTake.setBackgroundResource(R.drawable.grey_white_r4dp_bg_outline)
            icOrderWayLogistics.visibility = View.VISIBLE
            icOrderWaySelfTake.visibility = View.GONE
        } else {
            flOrderWayLogistics.setBackgroundResource(R.drawable.grey_white_r4dp_bg_outline)
            flOrderWaySelfTake.setBackgroundResource(R.drawable.blue_r4dp_bg_outline)
            icOrderWayLogistics.visibility = View.GONE
            icOrderWaySelfTake.visibility = View.VISIBLE
        }
    }


    // Receives results from the area, address and mobile-zone popups. The meaning of id and extra
    // depends on type.
    override fun onSelected(type: PopupType?, id: Int, extra: Any?) {
        when {
            type == PopupType.MEMBER_ADDRESS -> {
                // id is a position in addrItemList.
                selectedAddrItem = addrItemList[id]
                updateSelectedAddrItem()
            }
            type == PopupType.AREA -> {
                // extra is the chosen chain of area levels, from top to bottom.
                val areas = extra as List<Area>

                val areaIdList = ArrayList<Int>()
                var areaInfo = ""
                var areaId = 0
                // Joins names with spaces, and areaId ends as the last (deepest) level's id.
                for (area in areas) {
                    SLog.info("areaName[%s]", area.areaName)
                    areaInfo += "${area.areaName} "
                    areaId = area.areaId
                    areaIdList.add(areaId)
                }

                // Pads with zeros so indices 0 to 3 exist for quickOrder. For example, two areas
                // loop over 2..4 and add three zeros.
                for (i in areaIdList.size .. 4) {
                    areaIdList.add(0)
                }
                areaInfo = areaInfo.trim { it <= ' ' }
                val detailAddress = etDetailAddress.text.toString()

                // With no address yet, a new item keeps the typed street text. Otherwise only the
                // area fields of the current item change, and its addressId is kept.
                if (selectedAddrItem == null) {
                    selectedAddrItem = AddrItem(0, "", areaIdList, areaId,
                        areaInfo, detailAddress, "", "", 0)
                } else {
                    selectedAddrItem!!.areaIdList = areaIdList
                    selectedAddrItem!!.areaId = areaId
                    selectedAddrItem!!.areaInfo = areaInfo
                }

                updateSelectedAddrItem()
            }
            else -> {
                // Any other type is treated as the mobile-zone picker, whose extra is the zone's
                // index.
                selectedMobileZoneIndex = extra as Int
                tvCurrentArea.text = mobileZoneList[selectedMobileZoneIndex].areaName
                selectedAreaCode = mobileZoneList[selectedMobileZoneIndex].areaCode
            }
        }
    }

    // Matches the whole trimmed number against a pattern chosen by selectedAreaCode.
    private fun validateMobile(mobile: String) : Boolean {
        var validateMobilePattern = ""
        when (selectedAreaCode) {
            "0086" -> {
                // One followed by ten digits, e.g. 13812345678.
                validateMobilePattern = "^1[0-9]{10}$"
            }
            "00853" -> {
                // Eight digits starting with 6, e.g. 61234567.
                validateMobilePattern = "^6[0-9]{7}$"
            }
            "00852" -> {
                // Eight digits whose first digit is 4 to 9, e.g. 51234567.
                validateMobilePattern = "^[456789][0-9]{7}$"
            }
            "00886" -> {
                // Ten digits starting with 09, e.g. 0912345678.
                validateMobilePattern = "^[0][9][0-9]{8}$"
            }
        }

        // matches() requires the entire input to fit, so extra characters fail.
        val pattern = Pattern.compile(validateMobilePattern)
        val matcher = pattern.matcher(mobile)
        return matcher.matches()
    }

    // Maps the login response into MemberVo and LoginInfo. Member fields come from datas.memberVo,
    // while the tokens come from datas. The same token and avatar values fill several constructor
    // slots.
    private fun extractLoginInfo(responseObj: EasyJSONObject) : LoginInfo {
        val memberObj = responseObj.optObject("datas.memberVo")
        val avatar = memberObj.optString("avatar")
        val token = responseObj.optString("datas.token")
        val mobileAreaCode = memberObj.optString("mobileAreaCode")

        val memberVo = MemberVo()
        memberVo.avatar = avatar
        memberVo.mobileAreaCode = mobileAreaCode
        memberVo.mobile = memberObj.optString("mobile")
        memberVo.mobileEncrypt = memberObj.optString("mobileEncrypt")
        memberVo.memberSex = memberObj.optInt("memberSex")
        memberVo.memberSignature = memberObj.optString("memberSignature")
        memberVo.memberBio = memberObj.optString("memberBio")

        return LoginInfo(
            memberObj.optString("nickName"),
            memberObj.optInt("memberId"),
            responseObj.optString("datas.imToken"),
            memberObj.optString("memberName"),
            memberVo,
            token, token, "success",
            memberObj.optString("wechat"),
            avatar,
            memberObj.optString("facebook"),
            avatar, token,
            responseObj.optString("datas.refreshToken"),
            memberObj.optInt("mobileIsBind"),
            mobileAreaCode,
            "")
    }

    /**
     * 加載簡易地址列表
     */
    private fun loadAddressList() {
        // Without a stored token the request is skipped and the list stays empty, so a later
        // step-two visit tries again.
        val token = User.getToken()
        if (StringUtil.isEmpty(token)) {
            return
        }

        Api.postUI(
            "/member/address/list", EasyJSONObject.generate("token", token),
            object: UICallback() {
                override fun onFailure(call: Call, e: IOException) {
                    ToastUtil.showNetworkError(mContext, e)
                }

                override fun onResponse(call: Call, responseStr: String) {
                    try {
                        SLog.info("responseStr[%s]", responseStr)
                        val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject

                        if (ToastUtil.checkError(mContext, responseObj)) {
                            return
                        }

                        // 處理返回的地址列表
                        addrItemList.clear()
                        var index = 0
                        // getSafeArray is used for the list, and each element is cast to an object
                        // before its fields are read.
                        for (addrObj in responseObj.getSafeArray("datas.addressList")) {
                            addrObj as EasyJSONObject

                            val addressId = addrObj.getInt("addressId")
                            val ownerName = addrObj.getSafeString("realName")
                            val areaIdList = ArrayList<Int>()
                            // Reads areaId1 to areaId4 in order, giving the four levels quickOrder
                            // expects.
                            for (i in 1 .. 4) {
                                areaIdList.add(addrObj.getInt("areaId$i"))
                            }
                            val areaId = addrObj.getInt("areaId")
                            val areaInfo = addrObj.getSafeString("areaInfo")
                            val address = addrObj.getSafeString("address")
                            val mobileAreaCode = addrObj.getSafeString("mobileAreaCode")
                            val mobile = addrObj.getSafeString("mobPhone")
                            val isDefault = addrObj.getInt("isDefault")
                            val addrItem = AddrItem(addressId, ownerName, areaIdList, areaId,
                                areaInfo, address, mobileAreaCode, mobile, isDefault)

                            // The first address is chosen, then any address marked default
                            // overrides it. For example, with three addresses where the second is
                            // default, the second is selected. With several defaults, the last one
                            // wins.
                            if (index == 0) {  // 若沒有設置默認地址, 則默認選擇第一個
                                selectedAddrItem = addrItem
                            }
                            if (isDefault == 1) {  // 默認地址
                                selectedAddrItem = addrItem
                            }

                            addrItemList.add(addrItem)
                            index ++
                        }

                        // 至少兩個地址才能更換
                        btnChangeAddress.visibility = if (addrItemList.size >= 2) View.VISIBLE else View.GONE

                        // Shows the chosen address's area and street, which quickOrder later reads
                        // back from the edit text.
                        updateSelectedAddrItem()


                    } catch (e: Exception) {
                        SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                    }
                }
            })
    }

    // Copies the area text and street into the step-three views. A null selection leaves them
    // unchanged.
    private fun updateSelectedAddrItem() {
        if (selectedAddrItem != null) {
            tvAddrArea.text = selectedAddrItem?.areaInfo
            etDetailAddress.setText(selectedAddrItem?.address)
        }
    }

    override fun onDismiss() {

    }

    // BUY_TYPE_* values are the buyType passed in. ORDER_WAY_* values are sent as ordersWay, with
    // 1 for logistics and 2 for self-take.
    companion object {
        const val BUY_TYPE_COMMON = 0  // 普通購買
        const val BUY_TYPE_GROUP = 1   // 拼團
        const val BUY_TYPE_FREE = 2    // 免費購買

        const val ORDER_WAY_LOGISTICS = 1  // 物流配送
        const val ORDER_WAY_SELF_TAKE = 2  // 自己提貨
    }
}
