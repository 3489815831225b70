/*
 * Reads pid from the state as an integer through stringOrJsonToInt and passes it to the
 * GoPropertyDetailFragment constructor.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.go853.GoPropertyDetailFragment
import com.daldatix.twant.util.Util

/**
 * 房产详情
 */
object PropertyDetailLink : (Any?) -> Unit{
    override fun invoke(state: Any?) {
        stringOrJsonToInt(state,"pid") { pid->
            Util.startFragment(GoPropertyDetailFragment(pid))
        }
    }
}
