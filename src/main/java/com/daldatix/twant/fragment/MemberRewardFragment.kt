package com.daldatix.twant.fragment

/** The member's rewards (more menu). */
class MemberRewardFragment : TitledFragment("Rewards") {
    companion object {
        @JvmStatic
        fun newInstance() = MemberRewardFragment()
    }
}
