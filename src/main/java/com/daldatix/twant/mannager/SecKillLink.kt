/*
 * Opens SecKillFragment for a link value, reading tariffEnable as an Int through
 * stringOrJsonToInt; readable and unreadable values both open it and differ only in the flag.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.SecKillFragment
import com.daldatix.twant.util.Util

object SecKillLink : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The first lambda runs when "tariffEnable" cannot be read; it opens seckill with false.
        value.stringOrJsonToInt("tariffEnable",
            {
                Util.startFragment(SecKillFragment.newInstance(false))
            },
            {
                // Only a value of exactly 1 enables tariff mode.
                Util.startFragment(SecKillFragment.newInstance(it == 1))
            })
    }
}
