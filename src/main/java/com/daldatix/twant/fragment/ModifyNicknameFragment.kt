/*
 * Builds the nickname screen from an int type and a nickname, both stored as arguments.
 */
package com.daldatix.twant.fragment

/** Changing the member's nickname (my page). */
class ModifyNicknameFragment : TitledFragment("Nickname") {
    companion object {
        @JvmStatic
        fun newInstance(type: Int, nickname: String) = ModifyNicknameFragment().withArgs("type" to type, "nickname" to nickname)
    }
}
