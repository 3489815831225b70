/*
 * Routes a link value to a search screen. A string is taken as a goods category. A JSONObject's
 * searchType selects goods, store or post search, or the house list. Each search receives its
 * criteria as JSON text built with EasyJSONObject.
 */
package com.daldatix.twant.mannager

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.go853.Go853HouseListFragment
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Util
import org.json.JSONObject

internal object SearchLink : (Any?) -> Unit by { it ->
    /**
     * 字符串，表示分类
     */
    if (it is String) {
        // 转到艾购商品搜索页面
        Util.startFragment(
            SearchResultFragment.newInstance(
                SearchType.GOODS.name,
                EasyJSONObject.generate("cat", it).toString()
            )
        )

    }

    if (it is JSONObject) {
        val isTariffEnable = it.optInt("isTariffEnable")
        // optString yields an empty string when the key is missing, and only the store search uses
        // this value.
        val categoryId = it.optString("categoryId")
        val searchType: Int = zeroInt(it, "searchType")

        // searchType values outside 0 to 3 open nothing.
        when (searchType) {
            // 0:商品;1:小店;2:帖子;3:房屋列表
            0 -> {
                // Only present or positive criteria are added. For example, keyword "shoe",
                // promotion 0 and express 3 give {"keyword":"shoe","express":3}.
                val extJson = EasyJSONObject.generate()
                val keyword = it.optString("keyword")
                if (!StringUtil.isEmpty(keyword)) {
                    extJson.set("keyword", keyword)
                }

                // optInt returns 0 when the key is missing, so absent promotion and express are
                // skipped.
                val promotion: Int = it.optInt("promotion")
                if (promotion > 0) {
                    extJson.set("promotion", promotion)
                }

                val express: Int = it.optInt("express")
                if (express > 0) {
                    extJson.set("express", express)
                }

                Util.startFragment(
                    SearchResultFragment.newInstance(
                        SearchType.GOODS.name,
                        extJson.toString()
                    )
                )
            }

            // The store search sends keyword through stringOrNull, together with the category id
            // read above.
            1 -> {
                Util.startFragment(
                    SearchResultFragment.newInstance(
                        SearchType.STORE.name,
                        EasyJSONObject.generate(
                            "keyword", stringOrNull(it, "keyword"),
                            "cat", categoryId
                        ).toString()
                    )
                )
            }

            2 -> {
                Util.startFragment(
                    SearchResultFragment.newInstance(
                        SearchType.POST.name,
                        EasyJSONObject.generate("keyword", stringOrNull(it, "keyword")).toString()
                    )
                )
            }

            // The house list opens with no criteria, so keyword and the other fields are ignored.
            3 -> {
                Util.startFragment(Go853HouseListFragment())
            }
        }
    }
}
