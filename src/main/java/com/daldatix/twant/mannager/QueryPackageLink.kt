/*
 * Ignores its argument and opens a new QueryPackageFragment from inside an afterLogin callback,
 * not directly.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.QueryPackageFragment
import com.daldatix.twant.util.Util

/**
 * 查询物流
 */
object QueryPackageLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        afterLogin {
            Util.startFragment(QueryPackageFragment.newInstance())
        }
    }
}
