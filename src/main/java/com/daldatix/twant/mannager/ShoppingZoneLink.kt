/*
 * Starts ShoppingZoneFragment with the Int that stringOrJsonToInt reads from the link value under
 * the zoneId key.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.ShoppingZoneFragment
import com.daldatix.twant.util.Util

object ShoppingZoneLink : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Opens the shopping zone only when "zoneId" parses as an Int.
        value.stringOrJsonToInt("zoneId") {
            Util.startFragment(ShoppingZoneFragment.newInstance(it))
        }
    }
}
