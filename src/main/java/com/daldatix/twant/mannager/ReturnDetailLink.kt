/*
 * Opens return detail through the same RefundDetailFragment as RefundDetailLink, once afterLogin
 * runs Action. The id comes from the returnId key or from a plain string.
 */
package com.daldatix.twant.mannager

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.fragment.RefundDetailFragment
import com.daldatix.twant.util.Util

internal object ReturnDetailLink: (Any?) -> Unit by { afterLogin(Action(it)) } {
    private class Action(private val linkValue: Any?) : () -> Unit {
        override fun invoke() {
            stringOrJsonToString(linkValue, "returnId", null, Handler)
        }
        private object Handler : (String) -> Unit {
            /**
             * toInt throws NumberFormatException on a non-numeric id.
             */
            override fun invoke(retId: String) {
                Util.startFragment(
                    RefundDetailFragment.newInstance(
                        retId.toInt(),
                        EasyJSONObject.generate("action", 2).toString()
                    )
                )
            }
        }
    }
}
