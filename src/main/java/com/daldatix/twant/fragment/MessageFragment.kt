/*
 * Stores isStandalone and two further flags, arg2 and arg3; the main screen passes false for all
 * three.
 */
package com.daldatix.twant.fragment

/** The messages: the main screen's tab 1, or started over a screen (isStandalone). */
class MessageFragment : TitledFragment("Messages") {
    companion object {
        @JvmStatic
        fun newInstance(isStandalone: Boolean, arg2: Boolean, arg3: Boolean) = MessageFragment().withArgs("isStandalone" to isStandalone, "arg2" to arg2, "arg3" to arg3)
    }
}
