/*
 * Ignores the link value and passes the Show callback to LinkType.delayShowMainHide, which
 * supplies the MainFragment to act on.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.MainFragment

/**
 * 跳转到 主页
 *
 */
  internal object MainFragmentLink : (Any?) -> Unit by { LinkType.delayShowMainHide(Show) } {

    object Show :  (MainFragment) -> Unit {
       override fun invoke(mainFragment: MainFragment) {
           // Index 1 is passed to showHideFragment as is.
           mainFragment.showHideFragment(1)
        }
    }
}
