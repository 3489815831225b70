/*
 * Presents the "My - more" menu. onViewCreated registers this fragment as the click listener for
 * eleven buttons, and onClick maps every id except back to a new fragment opened through
 * Util.startFragment. The wallet entry is the only path that keeps state: walletStatus records
 * whether the user has a wallet. Until that is known, a tap calls checkWalletStatus, and the
 * response to its asynchronous /member/wallet/info request sets the status and opens the matching
 * screen. After that, later taps open the screen directly without sending another request.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.util.LogUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import okhttp3.Call
import java.io.IOException

/**
 * 我的-更多
 */
class MyMoreFragment : BaseFragment(), View.OnClickListener {

    /**
     * The value 0 means not yet known, 1 means the wallet exists and 2 means it does not. Only the
     * response handler in checkWalletStatus writes it, and it is never reset, so a status learned
     * once holds for this fragment instance.
     */
    var walletStatus = 0

    companion object {
        @JvmStatic
        fun newInstance(): MyMoreFragment {
            val fragment = MyMoreFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater
                              , container: ViewGroup?
                              , savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Util.setOnClickListener(view, R.id.btn_back, this)
        Util.setOnClickListener(view, R.id.btn_member_reward, this)
        Util.setOnClickListener(view, R.id.btn_footprint, this)
        Util.setOnClickListener(view, R.id.btn_bonus, this)
        Util.setOnClickListener(view, R.id.btn_trust_value, this)
        Util.setOnClickListener(view, R.id.want_pay_wallet, this)
        Util.setOnClickListener(view, R.id.btn_career, this)
        Util.setOnClickListener(view, R.id.btn_name_card, this)
        Util.setOnClickListener(view, R.id.btn_sns, this)
        Util.setOnClickListener(view, R.id.btn_want_post, this)
        Util.setOnClickListener(view, R.id.btn_my_logistics, this)
    }

    /**
     * This only hides the soft-input pop-up and returns true, which is the same action the back
     * button click takes.
     */
    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        hideSoftInputPop()
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                hideSoftInputPop()
            }

            R.id.btn_member_reward -> {
                Util.startFragment(MemberRewardFragment.newInstance())
            }

            R.id.btn_want_post -> {
                Util.startFragment(MyArticleFragment.newInstance())
            }

            R.id.btn_footprint -> {
                Util.startFragment(FootprintFragment.newInstance())
            }

            R.id.btn_my_logistics -> {
                // 打開送貨單
                Util.startFragment(SendPackageFragment.newInstance())
            }
            R.id.btn_bonus -> {
                // 綠豆來源
                Util.startFragment(TrustValueFragment.newInstance(1))
            }
            R.id.btn_trust_value -> {
                // 信任值來源
                Util.startFragment(TrustValueFragment.newInstance(2))
            }
            R.id.want_pay_wallet -> {
                startWantPayWallet()
            }
            R.id.btn_career -> {
                Util.startFragment(JobInfoFragment.newInstance())
            }
            R.id.btn_name_card -> {
                Util.startFragment(ENameCardFragment.newInstance())
            }
            R.id.btn_sns -> {
                Util.startFragment(MyFriendFragment.newInstance())
            }
        }
    }

    private fun startWantPayWallet() {
        // For example, the first tap with status 0 sends the request. If the reply reports no
        // wantWallet, the status becomes 2 and ResetPasswordFragment opens, and a second tap goes
        // straight to the 2 branch with no request.
        when (walletStatus) {
            0 -> {
                // 狀態未知，先檢查錢包狀態
                checkWalletStatus(true)
            }
            1 -> {
                // 有錢包，直接進入錢包
                Util.startFragment(WalletFragment.newInstance())
            }
            // Once the status is known to be 2, this opens ResetPasswordFragment, as the
            // first-check path does for the same status.
            2 -> {
                // 無錢包
                Util.startFragment(ResetPasswordFragment.newInstance(3, false))
            }
        }

    }

    /**
     * 檢查錢包狀態
     */
    private fun checkWalletStatus(startFragment: Boolean) {
        // Without a stored token no request is sent and walletStatus stays 0, so the tap does
        // nothing and the next tap checks again.
        if (StringUtil.isEmpty(User.getToken())) {
            return
        }


        val urlAffix = "/member/wallet/info"

        // The callback runs later. onFailure and the checkError branch both leave walletStatus at
        // 0, so a failed check is tried again on the next wallet tap.
        Api.getUI(urlAffix, null, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.uploadAppLog(urlAffix, "", "", e.message)
                ToastUtil.showNetworkError(_mActivity, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)
                    // A failed parse or cast throws into the catch below, which only logs it, so
                    // walletStatus keeps its previous value.
                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    if (ToastUtil.checkError(_mActivity, responseObj)) {
                        // 上傳錯的日誌
                        LogUtil.uploadAppLog(urlAffix, "", responseStr, "")

                        return
                    }

                    // When Util.isJsonNull reports datas.wantWallet as null, the user has no
                    // wallet; any other value counts as an opened wallet.
                    if (Util.isJsonNull(responseObj.getObject("datas.wantWallet"))) {
                        // 沒有開通錢包
                        walletStatus = 2
                        // In this file checkWalletStatus is called only with true, so the matching
                        // screen is opened by start as soon as the status is first learned.
                        if (startFragment) {
                            start(ResetPasswordFragment.newInstance(3, false))
                        }
                    } else {
                        // 已開通錢包
                        walletStatus = 1
                        if (startFragment) {
                            start(WalletFragment.newInstance())
                        }
                    }
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }
}
