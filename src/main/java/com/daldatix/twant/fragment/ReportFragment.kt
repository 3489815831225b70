/*
 * Shows a report form whose back button, system back press and successful submit all call
 * hideSoftInputPop. onViewCreated wires the clicks and builds one loading popup that every submit
 * reuses, so the lateinit fields must be set there before onClick can run. A submit with blank
 * text is refused with an error toast. Otherwise the popup shows, and a runnable posted on
 * btnCommit 1000 ms later dismisses it, shows a success toast and calls hideSoftInputPop.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.daldatix.twant.R
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.core.BasePopupView

/**
 * 檢舉
 *
 */
class ReportFragment: BaseFragment(), View.OnClickListener {
    lateinit var loadingPopupView: BasePopupView
    lateinit var etContent: EditText
    lateinit var btnCommit: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Util.setOnClickListener(view, R.id.btn_back, this)

        // Created once from _mActivity and then shown and dismissed on each submit, rather than
        // being built per click.
        loadingPopupView = Util.createLoadingPopup(_mActivity)

        etContent = view.findViewById(R.id.et_content)
        btnCommit = view.findViewById(R.id.btn_commit)
        btnCommit.setOnClickListener(this)
    }


    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")

        hideSoftInputPop()
        // Returning true marks the back press as handled here, so leaving goes through
        // hideSoftInputPop instead of the default handling.
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                hideSoftInputPop()
            }
            R.id.btn_commit -> {
                val content = etContent.text.toString()
                // Trimming first means input of only spaces, for example "   ", counts as empty
                // and returns before the loading popup appears.
                if (StringUtil.isEmpty(content.trim())) {
                    ToastUtil.error(_mActivity, "請填寫舉報內容")
                    return
                }

                // The delayed runnable is posted on btnCommit's message queue, and the text read
                // above is not used after this check.
                loadingPopupView.show()
                // Simulated submission: show success after a short delay
                btnCommit.postDelayed(Runnable {
                    loadingPopupView.dismiss()
                    ToastUtil.success(_mActivity, "舉報成功")

                    hideSoftInputPop()
                }, 1000)
            }
        }
    }


    companion object {
        /**
         * Factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ReportFragment.
         */
        @JvmStatic
        fun newInstance(): ReportFragment {
            val fragment = ReportFragment()
            // An empty Bundle is attached so arguments is non-null, though this fragment reads no
            // keys from it.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }


}
