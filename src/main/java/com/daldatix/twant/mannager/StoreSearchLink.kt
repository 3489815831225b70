package com.daldatix.twant.mannager

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.util.Util

/**
 * 店铺搜索列表
 */
object StoreSearchLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        stringOrJsonToString(state,"keyword") { keyword->
            val searchType: String = SearchType.STORE.name
            // 跳转到店铺搜索界面
            val data: EasyJSONObject = EasyJSONObject.generate("keyword", keyword)
            // classId is added only when the state is JSON that carries one (a plain string is the
            // keyword alone); without one, the search runs on the keyword alone.
            if (state !is String) stringOrJsonToString(state,"classId") { classId->
                data["classId"] = classId
            }
            // The search page starts after the optional classId step, so that value is already in
            // data when it is serialized.
            Util.startFragment(SearchResultFragment.newInstance(searchType, data.toString()))
        }
    }
}
