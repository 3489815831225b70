/*
 * Gets keyword from the parameters through stringOrJsonToString and opens GoSearchResultFragment
 * with it, whereas PostSearchLink opens SearchResultFragment.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.go853.GoSearchResultFragment
import com.daldatix.twant.util.Util

/**
 * 关键字搜索
 */
object KeywordSearchLink : (Any?) -> Unit {
    override fun invoke(paramsString: Any?) {
        stringOrJsonToString(paramsString, "keyword") { keyword ->
            Util.startFragment(GoSearchResultFragment.newInstance(keyword))
        }
    }
}
