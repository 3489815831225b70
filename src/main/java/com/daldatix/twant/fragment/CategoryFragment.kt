/*
 * Stores the search type by its enum name, a String, and the keyword, which may be null, as
 * arguments.
 */
package com.daldatix.twant.fragment

import com.daldatix.twant.constant.SearchType

/** The category and search screen (home and circle search boxes). */
class CategoryFragment : TitledFragment("Categories") {
    companion object {
        @JvmStatic
        fun newInstance(searchType: SearchType, keyword: String?) = CategoryFragment().withArgs("searchType" to searchType.name, "keyword" to keyword)
    }
}
