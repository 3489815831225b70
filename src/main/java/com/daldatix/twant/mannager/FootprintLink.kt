/*
 * Ignores its argument and opens a new FootprintFragment from inside an afterLogin callback.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.FootprintFragment
import com.daldatix.twant.util.Util

/**
 * 我的足迹
 */
object FootprintLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        afterLogin {
            Util.startFragment(FootprintFragment())
        }
    }
}
