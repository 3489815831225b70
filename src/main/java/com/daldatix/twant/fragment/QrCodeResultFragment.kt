package com.daldatix.twant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.daldatix.twant.R
import com.daldatix.twant.util.ClipboardUtils
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog

import kotlin.jvm.JvmStatic

/**
 * 掃碼結果
 */
class QrCodeResultFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in newInstance and kept in the arguments too, so it survives the fragment being recreated.
     */
    var qrCodeResult = ""

    companion object {
        /**
         * @return A new instance of fragment QrCodeResultFragment.
         */
        @JvmStatic
        fun newInstance(qrCodeResult: String): QrCodeResultFragment {
            return QrCodeResultFragment().apply {
                arguments = Bundle().apply { putString("qrCodeResult", qrCodeResult) }
                // `this` points at the new fragment, which sets the property rather than the
                // parameter of the same name.
                this.qrCodeResult = qrCodeResult
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_qr_code_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("qrCodeResult")?.let { qrCodeResult = it }
        Util.setOnClickListener(view, R.id.btn_back, this)
        Util.setOnClickListener(view, R.id.btn_copy, this)

        val tvQrCodeResult = view.findViewById<TextView>(R.id.tv_qr_code_result)
        // Shows whatever newInstance was given. It is an empty string if the fragment was created
        // some other way, with no arguments.
        tvQrCodeResult.setText(qrCodeResult)
    }

    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        hideSoftInputPop()

        // Always returns true, so the back press is consumed here and goes no further.
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                hideSoftInputPop()
            }
            R.id.btn_copy -> {
                // Copies the raw scan result exactly as it was passed in. The success toast is
                // shown right after the call returns.
                ClipboardUtils.copyText(_mActivity, qrCodeResult)
                ToastUtil.success(_mActivity, "複製成功")
            }
        }
    }

}
