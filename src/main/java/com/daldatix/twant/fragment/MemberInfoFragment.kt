/*
 * Builds a member's page keyed only by memberName, the single argument it stores.
 */
package com.daldatix.twant.fragment

/** A member's page (link "memberInfo", tw_member_ QR codes, home member floor). */
class MemberInfoFragment : TitledFragment("Member") {
    companion object {
        @JvmStatic
        fun newInstance(memberName: String) = MemberInfoFragment().withArgs("memberName" to memberName)
    }
}
