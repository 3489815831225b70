/*
 * Opens the titled store page, with storeId, initialTab and from kept as Int arguments.
 */
package com.daldatix.twant.fragment

/** A store's page (link "store", store QR codes, goods page, home floors); from tells where it was opened. */
class ShopMainFragment : TitledFragment("Store") {
    companion object {
        @JvmStatic @JvmOverloads
        fun newInstance(storeId: Int, initialTab: Int = 0, from: Int = 0) = ShopMainFragment().withArgs("storeId" to storeId, "initialTab" to initialTab, "from" to from)
    }
}
