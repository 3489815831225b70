/*
 * @JvmOverloads gives Java callers a no-argument newInstance too, which stores modal6 as false.
 */
package com.daldatix.twant.fragment

/** The bargain list (home floor, link "bargainList"); modal6 is true for a link whose modal is 6. */
class BargainListFragment : TitledFragment("Bargains") {
    companion object {
        @JvmStatic @JvmOverloads
        fun newInstance(modal6: Boolean = false) = BargainListFragment().withArgs("modal6" to modal6)
    }
}
