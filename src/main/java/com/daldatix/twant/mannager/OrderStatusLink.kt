/*
 * Opens the order list once afterLogin runs Action, filtered by a status taken from a JSONObject
 * link value.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.OrderFragment
import com.daldatix.twant.util.Util
import org.json.JSONObject

internal object OrderStatusLink : (Any?) -> Unit by { afterLogin(Action(it)) } {
    private class Action(private val linkValue: Any?) : () -> Unit {
        override fun invoke() {
            // Stays 0 for strings, null or any non-JSON value, so those still open the list.
            var orderStatusId = 0

            if (linkValue is JSONObject) {
                val jsonObject = linkValue
                orderStatusId = zeroInt(jsonObject, "status")

            }

            // The status goes first and a fixed 1 second.
            Util.startFragment(OrderFragment.newInstance(orderStatusId, 1))
        }
    }
}
