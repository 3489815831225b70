/*
 * Ignores its argument and opens a new SendPackageFragment from inside an afterLogin callback, not
 * directly.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.SendPackageFragment
import com.daldatix.twant.util.Util

/**
 * 发货人填单
 */
object SendPackageLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        afterLogin {
            Util.startFragment(SendPackageFragment.newInstance())
        }
    }
}
