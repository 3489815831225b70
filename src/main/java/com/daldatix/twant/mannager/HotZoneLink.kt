/*
 * Starts HotZoneFragment with the Int that stringOrJsonToInt reads from the link value under the
 * hotId key.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.hot_zone.HotZoneFragment
import com.daldatix.twant.util.Util

object HotZoneLink : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Opens the hot zone only when "hotId" parses as an Int.
        value.stringOrJsonToInt("hotId") {
            Util.startFragment(HotZoneFragment.newInstance(it))
        }
    }
}
