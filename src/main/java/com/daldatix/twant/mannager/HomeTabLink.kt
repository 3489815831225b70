/*
 * LinkType.delayShowMainHide supplies the main fragment for the tab switch.
 */
package com.daldatix.twant.mannager

/**
 * Link handler that ignores its value and switches the main fragment to tab 0.
 */
object HomeTabLink : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        LinkType.delayShowMainHide {
            it.showHideFragment(0)
        }
    }
}
