package com.daldatix.twant.fragment

/** The member's bargains (my page). */
class MyBargainListFragment : TitledFragment("My bargains") {
    companion object {
        @JvmStatic
        fun newInstance(tab: Int) = MyBargainListFragment().withArgs("tab" to tab)
    }
}
