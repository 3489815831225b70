/*
 * Inflates fragment_test4 and sends clicks on btn_test to doWork, whose empty-string result
 * onClick discards. It extends HomeBaseFragment rather than BaseFragment, and newInstance attaches
 * an empty argument Bundle.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daldatix.twant.R
import com.daldatix.twant.util.Util

class Test4Fragment : HomeBaseFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_test4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookup uses R.id.btn_test, which must match both the layout and the id checked in
        // onClick.
        Util.setOnClickListener(view, R.id.btn_test, this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_test -> {
                doWork()
            }
        }
    }

    /**
     * The return type is Any, so callers receive the empty string only as an untyped value.
     */
    fun doWork(): Any {
        return ""
    }



    companion object {
        /**
         * Factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment Test4Fragment.
         */
        @JvmStatic
        fun newInstance(): Test4Fragment {
            val fragment = Test4Fragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
