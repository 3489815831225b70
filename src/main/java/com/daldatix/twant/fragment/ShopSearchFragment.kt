/*
 * Opens the titled in-store search, with storeId kept as an Int and keyword as text; the keyword
 * is put even when it is null.
 */
package com.daldatix.twant.fragment

/** Searching inside a store (goods page). */
class ShopSearchFragment : TitledFragment("Store search") {
    companion object {
        @JvmStatic
        fun newInstance(storeId: Int, keyword: String?) = ShopSearchFragment().withArgs("storeId" to storeId, "keyword" to keyword)
    }
}
