/*
 * Calls LinkType.delayShowMainHide, whose callback calls showHideFragment(3) on the object it
 * receives.
 */
package com.daldatix.twant.mannager

/**
 * 延迟显示首页
 */
object DelayShowMainLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        LinkType.delayShowMainHide {
            it.showHideFragment(3)
        }
    }
}
