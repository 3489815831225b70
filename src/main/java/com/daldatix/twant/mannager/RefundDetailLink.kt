/*
 * Opens refund detail once afterLogin runs Action, taking refundId from a string or from the
 * refundId JSON key.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.RefundDetailFragment
import com.daldatix.twant.util.Util

internal object RefundDetailLink : (Any?) -> Unit by { afterLogin(Action(it))} {
    private class Action(private val linkValue: Any?) : () -> Unit {
        override fun invoke() {
            stringOrJsonToString(linkValue, "refundId", null, Handler)
        }
        private object Handler : (String) -> Unit {
            override fun invoke(refundId: String) {
                // toInt throws on a non-numeric id, and the second argument is always an empty
                // string.
                Util.startFragment(RefundDetailFragment.newInstance(refundId.toInt(), ""))
            }
        }
    }
}
