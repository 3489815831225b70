/*
 * Opens BargainListFragment for any link value, reading its modal field as an Int through
 * stringOrJsonToInt; only the modal flag varies with what is read.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.BargainListFragment
import com.daldatix.twant.util.Util

object BargainListLink : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // When "modal" cannot be read, the list opens with false as the fallback.
        value.stringOrJsonToInt("modal", {
            Util.startFragment(BargainListFragment.newInstance(false))
        }, {
            // Only a modal value of 6 passes true; any other number passes false.
            Util.startFragment(BargainListFragment.newInstance(it == 6))
        })
    }
}
