/*
 * Ignores the link value and passes the stateless Open singleton to afterLogin, which runs it to
 * show RefundFragment.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.RefundFragment
import com.daldatix.twant.util.Util

internal object RefundLink : (Any?) -> Unit by { afterLogin(Open) } {

    private object Open : () -> Unit {
        override fun invoke() {
            Util.startFragment(RefundFragment.newInstance())
        }
    }
}
