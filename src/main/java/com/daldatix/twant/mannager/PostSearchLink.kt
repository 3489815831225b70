/*
 * Reads keyword from the state and opens SearchResultFragment in POST search mode.
 */
package com.daldatix.twant.mannager

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.util.Util

/**
 * 搜索帖子
 */
object PostSearchLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        // The fragment gets the type name POST and the keyword rewrapped as JSON text: for keyword
        // cat, {"keyword":"cat"}.
        stringOrJsonToString(state,"keyword") { keyword->
            Util.startFragment(SearchResultFragment.newInstance(SearchType.POST.name, EasyJSONObject.generate("keyword", keyword).toString()))
        }
    }
}
