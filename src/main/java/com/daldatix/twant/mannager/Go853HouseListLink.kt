/*
 * Ignores its argument and opens a new Go853HouseListFragment, with no afterLogin wrapper around
 * it.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.go853.Go853HouseListFragment
import com.daldatix.twant.util.Util

/**
 * 出租屋列表
 */
object Go853HouseListLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        Util.startFragment(Go853HouseListFragment())
    }
}
