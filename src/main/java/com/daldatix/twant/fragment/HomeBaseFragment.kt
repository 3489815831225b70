/*
 * Base for the main screen's tab pages: updateMainSelectedFragment reports this fragment and its
 * tab index to AppServiceImpl.
 */
package com.daldatix.twant.fragment

import com.belnoren.lib_common.base.BaseFragment
import com.daldatix.twant.appserver.AppServiceImpl

/** The base of a tab of the main screen (the my page): a shown tab tells the app its index. */
open class HomeBaseFragment : BaseFragment() {
    fun updateMainSelectedFragment(index: Int) {
        AppServiceImpl.getInstance().updateMainSelectedFragment(this, index)
    }
}
