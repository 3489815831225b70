package com.daldatix.twant.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belnoren.lib_common.base.BaseFragment
import com.daldatix.twant.R
import com.daldatix.twant.constant.LoginType
import com.daldatix.twant.databinding.MessageLoginLayoutBinding
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util

/** Logging in with a mobile number and the SMS code sent to it (message_login_layout); a login ends the login page. */
class LoginFragment : BaseFragment() {
    private val viewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MessageLoginLayoutBinding.inflate(inflater, container, false)
        binding.title.setLeftImageResource(R.drawable.icon_back)
        binding.title.setLeftLayoutClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.rlCaptchaContainer.getBtnCaptchaView()?.setMListener {
            binding.etPhoneView.isRight().also { right ->
                if (right) viewModel.sendSmsCode(binding.etPhoneView.getPhone()) else binding.etPhoneView.showError()
            }
        }
        binding.btnMessageLogin.setOnClickListener {
            if (!binding.etPhoneView.isRight()) {
                binding.etPhoneView.showError()
            } else if (!binding.rlCaptchaContainer.isRight()) {
                binding.rlCaptchaContainer.showError()
            } else {
                viewModel.mobileLogin(binding.etPhoneView.getPhone(), binding.rlCaptchaContainer.getCaptcha() ?: "")
            }
        }
        viewModel.mobileZoneList.observe(viewLifecycleOwner) { binding.etPhoneView.setMobileList(it) }
        viewModel.smsCodeSent.observe(viewLifecycleOwner) { ToastUtil.success(context, "短信碼已發送") }
        viewModel.successLoginInfo.observe(viewLifecycleOwner) { loginInfo ->
            User.onNewLoginSuccess(loginInfo.memberId ?: 0, LoginType.MOBILE, loginInfo)
            Util.getMemberToken(_mActivity)
            hideSoftInput()
            requireActivity().finish()
        }
        viewModel.getMobileAreaZoneList()
        return binding.root
    }
}
