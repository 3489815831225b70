/*
 * Ignores its argument and calls showHideFragment(2) on MainFragment.getInstance() at once, with
 * no LinkType delay.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.MainFragment

/**
 * 切换主界面的标签页
 */
object ShowMainFragmentLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        MainFragment.getInstance().showHideFragment(2)
    }
}
