/*
 * Formats two prices as one range text, each through StringUtil.formatPrice with 0 as its second
 * argument; values that are exactly equal give a single price.
 */
package com.daldatix.twant.kotlin.util

import com.daldatix.twant.util.StringUtil

object ConverterUtil {
    /** Two prices as one range, "$10 - $12.5"; one price where they are equal. */
    @JvmStatic
    fun rangePrice(from: Double, to: Double): String {
        val first = StringUtil.formatPrice(from, 0)
        return if (from == to) first else first + " - " + StringUtil.formatPrice(to, 0)
    }
}
