/*
 * Opens the titled password screen, with type kept as an Int and arg2 as a Boolean.
 */
package com.daldatix.twant.fragment

/** Setting the member's password (more menu). */
class ResetPasswordFragment : TitledFragment("Password") {
    companion object {
        @JvmStatic
        fun newInstance(type: Int, arg2: Boolean) = ResetPasswordFragment().withArgs("type" to type, "arg2" to arg2)
    }
}
