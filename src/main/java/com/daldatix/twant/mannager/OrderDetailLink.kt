/*
 * Opens order detail once afterLogin runs Action, taking orderId from a string or from the orderId
 * JSON key.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.OrderDetailFragment
import com.daldatix.twant.util.Util

internal object OrderDetailLink : (Any?) -> Unit by { afterLogin(Action(it)) } {
    private class Action(private val linkValue: Any?) : () -> Unit {

        override fun invoke() {
            stringOrJsonToString(linkValue, "orderId", null, OrderIdHandler)
        }

        private object OrderIdHandler : (String) -> Unit {
            override fun invoke(orderId: String) {
                // toInt throws NumberFormatException when the id is not a plain decimal integer,
                // for example "A12".
                Util.startFragment(OrderDetailFragment.newInstance(orderId.toInt()))
            }
        }
    }
}
