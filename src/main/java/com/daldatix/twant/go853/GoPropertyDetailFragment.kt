/*
 * Opens the titled property screen; init stores pid as an Int argument, which is 0 when none is
 * given.
 */
package com.daldatix.twant.go853

import com.daldatix.twant.fragment.TitledFragment
import com.daldatix.twant.fragment.withArgs

/** A property (link "GO853Info"). */
class GoPropertyDetailFragment(pid: Int = 0) : TitledFragment("Property") {
    init {
        withArgs("pid" to pid)
    }
}
