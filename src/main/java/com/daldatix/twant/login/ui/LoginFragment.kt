/*
 * Wires message_login_layout to LoginViewModel: it asks for the zone list on creation, feeds the
 * list to the phone view, and drives the send-code and login buttons from the phone and code
 * checks. The view model's answers come back through LiveData observed with the view's lifecycle:
 * a sent code fills the hint line, and a login stores the member, fetches the member token and
 * finishes the activity. A zone picked in ListPopup comes back through onSelected.
 */
package com.daldatix.twant.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.daldatix.lib_common_ui.entity.ListPopupItem
import com.daldatix.lib_common_ui.popup.ListPopup
import com.daldatix.twant.R
import com.daldatix.twant.constant.LoginType
import com.daldatix.twant.databinding.MessageLoginLayoutBinding
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.UserTermPopup
import com.lxj.xpopup.XPopup

/**
 * Logging in with a mobile number (in the area chosen from the mobile zones) and the SMS code sent to it
 * (message_login_layout); a login ends the login page. The terms and the privacy policy open in their popup; a
 * WeChat or Facebook sign-in goes on to binding a mobile number (OAuthLoginBindMobileFragment).
 */
class LoginFragment : BaseFragment(), OnSelectedListener {
    private val viewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    private lateinit var binding: MessageLoginLayoutBinding

    // 選中的手機所屬區域索引
    private var selectedMobileZoneIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageLoginLayoutBinding.inflate(inflater, container, false)
        binding.title.setLeftImageResource(R.drawable.icon_back)
        binding.title.setLeftLayoutClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The answer tells the button whether to count down: true only once the number passed and
        // the code request was made, false after the number's error is shown.
        binding.rlCaptchaContainer.getBtnCaptchaView()?.setMListener {
            binding.etPhoneView.isRight().also { right ->
                if (right) viewModel.sendSmsCode(binding.etPhoneView.getPhone()) else binding.etPhoneView.showError()
            }
        }
        // 选择手机区域
        binding.etPhoneView.setZoneSelect {
            // Does nothing until the zone list has arrived; the popup opens on the last chosen
            // index.
            binding.etPhoneView.getMobileList().takeIf { it.isNotEmpty() }?.let { zoneList ->
                hideSoftInput()
                XPopup.Builder(_mActivity).moveUpToKeyboard(false).asCustom(ListPopup(_mActivity, getString(R.string.mobile_zone_text),
                    PopupType.MOBILE_ZONE, zoneList.map { ListPopupItem(it.areaId, it.areaName, null) }, selectedMobileZoneIndex, this)).show()
            }
        }
        mapOf(binding.btnViewTos to UserTermPopup.ARTICLE_USER_AGREEMENT, binding.btnViewPrivateTerms to UserTermPopup.ARTICLE_PRIVACY_POLICY)
            .forEach { (button, article) -> button.setOnClickListener { XPopup.Builder(_mActivity).asCustom(UserTermPopup(_mActivity, article)).show() } }
        // ThirdLogin's 1 or 2 goes on unchanged as the bind type.
        binding.thirdLoginContainer.onSignIn = { bindType, accessToken, accountId -> start(OAuthLoginBindMobileFragment(bindType, accessToken, accountId)) }
        binding.btnMessageLogin.setOnClickListener {
            // The number is checked before the code, so only the first failing field shows its
            // error; isRight already rejects an empty code.
            if (!binding.etPhoneView.isRight()) {
                binding.etPhoneView.showError()
            } else if (!binding.rlCaptchaContainer.isRight()) {
                binding.rlCaptchaContainer.showError()
            } else {
                viewModel.mobileLogin(binding.etPhoneView.getPhone(), binding.rlCaptchaContainer.getCaptcha() ?: "")
            }
        }
        viewModel.mobileZoneList.observe(viewLifecycleOwner) { binding.etPhoneView.setMobileList(it) }
        // The first comma of the formatted text becomes a dash; the phone from getPhone holds one
        // between area code and number whenever a zone is known.
        viewModel.smsCodeSent.observe(viewLifecycleOwner) { validMinutes ->
            binding.tvSmsCodeHint.text = getString(R.string.text_find_password_info, binding.etPhoneView.getPhone(), validMinutes).replaceFirst(",", "-")
            ToastUtil.success(context, "短信碼已發送")
        }
        // A missing memberId is stored as 0.
        viewModel.successLoginInfo.observe(viewLifecycleOwner) { loginInfo ->
            User.onNewLoginSuccess(loginInfo.memberId ?: 0, LoginType.MOBILE, loginInfo)
            Util.getMemberToken(_mActivity)
            hideSoftInput()
            requireActivity().finish()
        }
        viewModel.getMobileAreaZoneList()
        return binding.root
    }

    override fun onSelected(type: PopupType, id: Int, extra: Any?) {
        // id is used as the index for both the phone view and the popup's next selection;
        // showError then re-checks the number under the new zone.
        if (binding.etPhoneView.getMobileList().isNotEmpty()) {
            selectedMobileZoneIndex = id
            binding.etPhoneView.setZoneIndex(id)
            binding.etPhoneView.showError()
        }
    }
}
