/*
 * Address management screen that here only answers on back, with a fixed no-address result.
 */
package com.daldatix.twant.fragment

import android.app.Activity
import android.os.Bundle

/**
 * The member's addresses, started for a result by the goods page. It lists none, so going back hands the
 * screen below the answer "no address chosen": {from: this class's name, isNoAddress: true}.
 */
class AddrManageFragment : TitledFragment("Addresses") {
    /**
     * The result is set first and false returned, so normal back handling still closes the screen.
     */
    override fun onBackPressedSupport(): Boolean {
        setFragmentResult(Activity.RESULT_OK, Bundle().apply {
            putString("from", AddrManageFragment::class.java.name)
            putBoolean("isNoAddress", true)
        })
        return false
    }

    companion object {
        @JvmStatic
        fun newInstance() = AddrManageFragment()
    }
}
