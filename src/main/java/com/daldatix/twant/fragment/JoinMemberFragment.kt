/*
 * Shows one member package and drives its purchase. Prices come from a MemberPackage that
 * newInstance supplies and onViewCreated restores from the arguments. The buy button posts
 * packageId to /member/accountPackage/buy. A paid order shows a success popup that flags
 * MyV2Fragment and returns to the main fragment. An unpaid order stores ordersId and payAmount and
 * then calls getPaymentList, which fetches payment codes and opens PayVendorFragment with those
 * stored values. getPaymentList therefore needs doBuy to have set both fields first; before that
 * they hold -1.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.snailpad.easyjson.EasyJSONObject

import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.entity.MemberPackage
import com.daldatix.twant.entity.PayTypeInfo
import com.daldatix.twant.interfaces.OnConfirmCallback
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.TwConfirmPopup
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup

import java.io.IOException

import okhttp3.Call

/**
 * “加入圈子”界面
 */
class JoinMemberFragment : BaseFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_join_member, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are reapplied only when they contain memberPackage. The article strings then
        // fall back to the values the fields already hold.
        arguments?.takeIf { it.containsKey("memberPackage") }?.let {
            memberPackage = it.getSerializable("memberPackage") as MemberPackage
            articleTitle = it.getString("articleTitle", articleTitle)
            articleContent = it.getString("articleContent", articleContent)
        }

        Util.setOnClickListener(view, R.id.btn_back, this)
        Util.setOnClickListener(view, R.id.btn_buy, this)
        Util.setOnClickListener(view, R.id.btn_view_contract, this)

        (view.findViewById<View>(R.id.tv_package_name) as TextView).text = memberPackage?.packageName
        (view.findViewById<View>(R.id.tv_package_desc) as TextView).text = memberPackage?.packageDesc
        (view.findViewById<View>(R.id.tv_original_price) as TextView).text = StringUtil.formatPrice(memberPackage!!.basePrice, 1)
        (view.findViewById<View>(R.id.tv_reference_price) as TextView).text = StringUtil.formatPrice(memberPackage!!.basePrice, 1)

        // The saving is shown after a minus sign. With basePrice 100 and realPrice 80 it is 20,
        // formatted like the other prices. The !! calls throw NullPointerException when no package
        // was supplied.
        var discountAmount = memberPackage!!.basePrice - memberPackage!!.realPrice
        (view.findViewById<View>(R.id.tv_discount_amount) as TextView).text = "- " + StringUtil.formatPrice(discountAmount, 1)
        (view.findViewById<View>(R.id.tv_price) as TextView).text = StringUtil.formatPrice(memberPackage!!.realPrice, 1)
    }

    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        // The back press is always reported as handled after the soft input is hidden.
        hideSoftInputPop()
        return true
    }

    /**
     * memberPackage is set by newInstance and kept in the Bundle too, so onViewCreated reads it back
     * in a recreated fragment.
     */
    var memberPackage: MemberPackage? = null
    /**
     * Set only in doBuy's unpaid branch and forwarded unchanged by getPaymentList; -1 means no
     * order yet.
     */
    var ordersId = -1
    /**
     * Order amount from the same unpaid response, with -1.0 before it arrives.
     */
    var payAmount = -1.0
    /**
     * Title and body for the contract page that btn_view_contract opens; they stay empty unless
     * newInstance or the arguments supply them.
     */
    var articleTitle = ""
    var articleContent = ""

    private fun doBuy() {
        Api.postUI("/member/accountPackage/buy", EasyJSONObject.generate(
                "packageId", memberPackage?.packageId), object: UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(_mActivity, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)
                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    if (ToastUtil.checkError(_mActivity, responseObj)) {
                        return
                    }

                    // payState 1 means the order is already settled, so no payment screen follows.
                    // Any other value takes the else branch.
                    if (responseObj.optInt("datas.accountOrders.payState") == 1) {
                        // 已支付
                        XPopup.Builder(context).dismissOnTouchOutside(false)
                                .asCustom(TwConfirmPopup(context!!, "支付成功~", null, object: OnConfirmCallback {
                                    override fun onYes() {
                                        SLog.info("onYes")

                                        // The safe calls skip both flags when no MyV2Fragment
                                        // instance exists. Otherwise the flags are set before the
                                        // pop returns to the main fragment.
                                        MyV2Fragment.instance?.memberPackagePaySuccess = true
                                        MyV2Fragment.instance?.isMarketingMember = 1

                                        Util.popToMainFragment(_mActivity)
                                    }

                                    override fun onNo() {
                                    }
                                }))
                                .show()
                    } else { // 未支付，获取支付方式列表
                        // Both values must be stored before getPaymentList runs, because its
                        // callback hands them to PayVendorFragment.
                        ordersId = responseObj.optInt("datas.accountOrders.ordersId")
                        payAmount = responseObj.optDouble("datas.accountOrders.ordersAmount")

                        getPaymentList()
                    }
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    /**
     * 获取支付列表
     */
    fun getPaymentList() {
        Api.getUI("/member/accountPackage/paymentList", null, object: UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(_mActivity, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)
                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    if (ToastUtil.checkError(_mActivity, responseObj)) {
                        return
                    }


                    // Built fresh for each response, in the order the server lists the payment
                    // codes.
                    val paymentTypeList = mutableListOf<PayTypeInfo>()

                    for (obj in responseObj.getSafeArray("datas.paymentList")) {
                        val payment = obj as EasyJSONObject

                        // Entries with a null code are skipped. Codes other than the three below
                        // add nothing, so the list can end up empty.
                        val paymentCode = payment.optString("paymentCode")?: continue
                        when (paymentCode) {
                            "macaupass" -> {
                                paymentTypeList.add(PayTypeInfo(0, ""))
                            }
                            "mpayAlipay" -> {
                                paymentTypeList.add(PayTypeInfo(5, ""))
                            }
                            "mpayWxpay" -> {
                                paymentTypeList.add(PayTypeInfo(4, ""))
                            }
                        }
                    }

                    // Combines the ordersId and payAmount stored by doBuy with the filtered list.
                    val fragment = PayVendorFragment.newInstance(ordersId, payAmount, 0.0, paymentTypeList, true)
                    Util.startFragment(fragment)
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                hideSoftInputPop()
            }
            R.id.btn_buy -> {
                doBuy()
            }
            R.id.btn_view_contract -> {
                // Uses the article title and content currently held in the fields.
                Util.startFragment(H5GameFragment.newInstance(articleTitle, articleContent, true))
            }
        }
    }

    companion object {
        /**
         * 创建一个新的实例 JoinMemberFragment
         */
        @JvmStatic
        fun newInstance(memberPackage: MemberPackage, articleTitle: String, articleContent: String): JoinMemberFragment {
            val fragment = JoinMemberFragment()

            val bundle = Bundle()
            bundle.putSerializable("memberPackage", memberPackage)
            bundle.putString("articleTitle", articleTitle)
            bundle.putString("articleContent", articleContent)
            fragment.arguments = bundle
            // Fields are assigned directly as well as through the Bundle, so they hold the values
            // before any view or argument read happens.
            fragment.memberPackage = memberPackage

            fragment.articleTitle = articleTitle
            fragment.articleContent = articleContent

            return fragment
        }
    }
}
