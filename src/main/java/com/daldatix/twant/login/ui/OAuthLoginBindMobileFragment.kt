/*
 * Lets a user who signed in with the WEIXIN (bindType 1) or FACEBOOK (bindType 2) login type
 * attach a mobile number, then completes the login. initData resolves the OAuth id and login type
 * from the constructor arguments, picks a starting phone zone, wires the back, captcha, zone and
 * confirm controls, and asks LoginViewModel for the zone list. initViewObservable then reacts to
 * both view models: the zone list fills the phone field, an SMS response updates the captcha
 * countdown, and a login result stores the user and leaves the screen. The zone popup reports back
 * through onSelected, which shares selectedMobileZoneIndex with the zone list observer.
 */
package com.daldatix.twant.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.daldatix.lib_common_ui.entity.ListPopupItem
import com.daldatix.lib_common_ui.popup.ListPopup
import com.daldatix.twant.R
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.constant.LoginType
import com.daldatix.twant.databinding.OAuthLoginBindMobileLayoutBinding
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.daldatix.twant.login.UserManager
import com.belnoren.lib_common.base.BaseTwantFragmentMVVM
import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.wzq.mvvmsmart.event.StateLiveData
import com.wzq.mvvmsmart.utils.KLog

/**
 * 第三方登录（微信/FaceBook）綁定手機
 */
class OAuthLoginBindMobileFragment @JvmOverloads constructor(
    private val bindType: Int, //  微MicroMessenger 1，FaceBook 2
    val accessToken: String = "",
    private val OAuthId: String = "") :
    BaseTwantFragmentMVVM<OAuthLoginBindMobileLayoutBinding, OAuthLoginBindMobileViewModel>(),
    OnSelectedListener {

    // 登陆类型
    private lateinit var loginType: LoginType
    // show loading
    private var mLoadingPopup: BasePopupView? = null

    // 選中的手機所屬區域索引
    private var selectedMobileZoneIndex = 0

    /**
     * Set only when bindType is 1 and read only by bindAction in that same case; userId below
     * pairs with bindType 2 the same way, so each is initialized exactly when it is used.
     */
    private lateinit var openId: String
    private lateinit var userId: String

    /**
     * A separate LoginViewModel scoped to this fragment; it serves the zone list and its own login
     * result, while the base class's viewModel serves SMS codes and the bind calls.
     */
    private val aViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Creates the loading popup on first use and reuses it afterwards; every observer below
     * dismisses it through a null-safe call, so dismissing before it was ever shown does nothing.
     */
    fun showLoading() {
        if (mLoadingPopup == null) {
            mLoadingPopup = Util.createLoadingPopup(requireContext())
        }
        mLoadingPopup?.show()
    }

    // 是否能發送短信
    var canSendSMS = true

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.o_auth_login_bind_mobile_layout
    }

    override fun initVariableId(): Int {
        return 6
    }

    override fun initData() {

        // Only 1 and 2 are handled; any other bindType leaves loginType, openId and userId
        // uninitialized, and reading them later throws.
        if (bindType == 1) {
            openId = OAuthId
            loginType = LoginType.WEIXIN
        } else if (bindType == 2) {
            userId = OAuthId
            loginType = LoginType.FACEBOOK
        }

        // The stored location defaults to 0. A value of 1 gives zone index 2; otherwise a location
        // accepted by Util.isMainLand gives 1; anything else keeps 0. The index is applied once
        // the zone list arrives.
        val lastUserLocation = Hawk.get("user_location", 0)
        if (lastUserLocation == 1) {
            selectedMobileZoneIndex = 2
        } else {
            if (Util.isMainLand(lastUserLocation)) {
                selectedMobileZoneIndex = 1
            }
        }

        // 隱藏 loading dialog
        EBMessage.postMessage(EBMessageType.LOADING_POPUP_DISMISS, null)

        binding.title.setLeftImageResource(R.drawable.icon_back)
        binding.title.setLeftLayoutClickListener {
            this.onBackPressedSupport()
        }

        // 獲取驗證碼
        binding.rlCaptchaContainer.getBtnCaptchaView()
            ?.setMListener {
                // The click is routed to getSmsAuthCodeAction, whose Boolean result tells whether
                // the phone number passed validation.
                getSmsAuthCodeAction()
            }

        val etPhoneView = binding.etPhoneView

        // 选择手机区域
        etPhoneView.setZoneSelect(View.OnClickListener {
            val mobileList = etPhoneView.getMobileList()
            // The popup opens only after a non-empty zone list has loaded; the current index is
            // preselected, and this fragment receives the choice in onSelected.
            mobileList?.takeIf { it.isNotEmpty() }?.let { zoneList ->
                hideSoftInput()

                XPopup.Builder(_mActivity)
                    .moveUpToKeyboard(false)
                    .asCustom(
                        ListPopup(
                            _mActivity,
                            etPhoneView.resources.getString(R.string.mobile_zone_text),
                            PopupType.MOBILE_ZONE,
                            zoneList.map { ListPopupItem(it.areaId, it.areaName, null) },
                            selectedMobileZoneIndex,
                            this@OAuthLoginBindMobileFragment
                        )
                    )
                    .show()
            }
        })

        binding.btnOk.setOnClickListener {
            bindAction()
        }
        // The zone list request starts last, after every listener is attached; the mobileZoneList
        // observer then receives the result.
        aViewModel.getMobileAreaZoneList()
    }

    override fun initViewObservable() {
        // 登錄成功並返回用戶資料
        aViewModel.successLoginInfo.observe(this, Observer { loginInfo ->
            UserManager.removeUser()
            // memberId is asserted non-null, so a login result without it throws here. This path
            // fetches the member token and returns through LoginActivity, so the host activity
            // must be a LoginActivity.
            val memberId = loginInfo.memberId!!
            User.onNewLoginSuccess(memberId, loginType, loginInfo)
            // 登錄成功
            hideSoftInput()
            SLog.info("登錄成功，loginType: [$loginType]")
            Util.getMemberToken(_mActivity)
            (activity as LoginActivity).onBackPressedSupport()
        })
        // 獲取所有手機所屬區域列表
        aViewModel.mobileZoneList.observe(this, androidx.lifecycle.Observer { mobileList ->
            mLoadingPopup?.dismiss()
            val etPhoneView = binding.etPhoneView
            etPhoneView.setMobileList(mobileList)
            // Applies the index chosen in initData or in onSelected now that the list exists.
            etPhoneView.setZoneIndex(selectedMobileZoneIndex)
            if (mobileList.isNotEmpty()) {
                canSendSMS = true
            }
        })

        // 獲取短信驗證碼
        viewModel.smsAuthCode.observe(this, androidx.lifecycle.Observer {
            // Builds the hint from the phone number and the code's valid time, then replaces only
            // the first comma of the formatted text with a hyphen.
            binding.tvSmsCodeHint.text = String.format(
                getString(R.string.text_find_password_info),
                binding.etPhoneView.getPhone(),
                it.authCodeValidTime
            ).replaceFirst(",", "-")
            binding.rlCaptchaContainer.getBtnCaptchaView()?.let { captchaView ->
                mLoadingPopup?.dismiss()
                ToastUtil.success(captchaView.context, "獲取驗證碼成功")
                it.authCodeResendTime?.let {
                    // The countdown changes only when the server's resend time differs; for
                    // example, a button set to 60 with authCodeResendTime 90 becomes 90, while 60
                    // leaves it as it is.
                    val btnCountDown = captchaView.countTime.toInt()
                    if (btnCountDown != it) {
                        captchaView.countTime = it
                    }
                }
            }
        })

        // 登錄成功並返回用戶資料
        viewModel.successLoginInfo.observe(this, androidx.lifecycle.Observer { loginInfo ->
            ToastUtil.success(context, "登入成功")
            UserManager.removeUser()
            // Unlike the LoginViewModel result above, this bind result shows a toast and closes
            // the whole activity instead of going back through LoginActivity.
            val memberId = loginInfo.memberId!!
            User.onNewLoginSuccess(memberId, loginType, loginInfo)
            // 登錄成功
            hideSoftInput()
            SLog.info("登錄成功，loginType: [$loginType]")
            activity?.finish()
        })

        viewModel.msgError.observe(this, androidx.lifecycle.Observer {
            // 顯示錯誤信息
            if (it.isNotEmpty()) {
                ToastUtil.error(context, it)
            }
        })
        viewModel.getStateLiveData().getStateEnumMutableLiveData().observe(this,
            androidx.lifecycle.Observer { stateEnum ->
                stateEnum?.let {
                    // Every state, including a null one, dismisses the loading popup; only Error
                    // also shows viewModel.errorMessage, and only when it is non-empty.
                    when (it) {
                        StateLiveData.StateEnum.Success -> {
                            mLoadingPopup?.dismiss()
                            KLog.e("数据获取成功--关闭loading")
                        }
                        StateLiveData.StateEnum.Error ->{
                            SLog.info("獲取數據失敗")
                            if (viewModel.errorMessage?.isNotEmpty() == true) {
                                ToastUtil.error(context, viewModel.errorMessage)
                            }
                            mLoadingPopup?.dismiss()
                        }
                        else -> {
                            mLoadingPopup?.dismiss()
                            KLog.e("其他状态--关闭loading")
                        }
                    }
                } ?: run {
                    mLoadingPopup?.dismiss()
                    KLog.e("其他状态--关闭loading")
                }



            })

    }

    private fun getSmsAuthCodeAction(): Boolean {
        val etPhoneView = binding.etPhoneView
        // The request goes out only for a valid number, but showError is called in both cases so
        // the field always reflects its current state.
        if (etPhoneView.isRight()) {
            viewModel.getSmsAuthCode(etPhoneView.getPhone())
        }
        etPhoneView.showError()
        return etPhoneView.isRight()
    }

    // 綁定第三方授權登入
    private fun bindAction() {
        // Checks stop at the first invalid field, so the captcha error shows only after the phone
        // number passes.
        if (!binding.etPhoneView.isRight()) {
            binding.etPhoneView.showError()
            return
        }
        if (!binding.rlCaptchaContainer.isRight()) {
            binding.rlCaptchaContainer.showError()
            return
        }
        val phone = binding.etPhoneView.getPhone()
        val captcha = binding.rlCaptchaContainer.getCaptcha()
        SLog.info("bindType: [$bindType], mobile: [$phone]")

        //  调用对应API
        if (bindType == 1) {
            // captcha is asserted non-null because rlCaptchaContainer has just reported it valid.
            viewModel.bindWeChatAccount(accessToken, openId, phone, captcha!!)
        } else if (bindType == 2) {
            viewModel.bindFaceBookAccount(accessToken, userId, phone, captcha!!)
        }

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        SLog.info("重新監視 OAuthLoginBindMobileModel")
    }

    override fun onBackPressedSupport(): Boolean {
        // With at most one entry on the back stack the activity handles back; with more, only the
        // keyboard popup is hidden. Returning true always consumes the event.
        if (parentFragmentManager.backStackEntryCount <= 1) {
            hideSoftInput()
            (activity as LoginActivity).onBackPressedSupport()
        } else { // 有上一级
            hideSoftInputPop()
        }
        return true
    }

    override fun onSelected(type: PopupType, id: Int, extra: Any?) {
        val mobileList = binding.etPhoneView.getMobileList()
        // Selection is ignored while the zone list is empty. The popup type is not checked, so any
        // PopupType reported here updates the zone index, and showError then refreshes the phone
        // field's error display for the new zone.
        if (mobileList.isNotEmpty()) {
            selectedMobileZoneIndex = id
            binding.etPhoneView.setZoneIndex(id)
            binding.etPhoneView.showError()
        }
    }
}
