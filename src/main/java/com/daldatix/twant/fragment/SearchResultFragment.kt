/*
 * Opens the titled search screen, with searchType and paramsJson kept as text arguments. Below
 * them it adds its own layout, which holds a search box and a back button.
 */
package com.daldatix.twant.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daldatix.twant.databinding.FragmentSearchResultBinding
import org.json.JSONObject

/**
 * The search results of one kind (searchType: a SearchType name) for the search parameters paramsJson, such as
 * {"keyword":"…","cat":"…"} (search links, home floors, circle, coupons). The keyword shows in the search box.
 */
class SearchResultFragment : TitledFragment("Search") {
    override fun content(inflater: LayoutInflater, parent: ViewGroup) = FragmentSearchResultBinding.inflate(inflater, parent, false).apply {
        // Any parse failure, including an absent or empty paramsJson, leaves the box empty, and so
        // does JSON without "keyword": {"cat":"3"} shows "".
        etKeyword.setText(runCatching { JSONObject(arguments?.getString("paramsJson") ?: "").optString("keyword") }.getOrDefault(""))
        btnBack.setOnClickListener { goBack() }
    }.root

    companion object {
        @JvmStatic
        fun newInstance(searchType: String, paramsJson: String) = SearchResultFragment().withArgs("searchType" to searchType, "paramsJson" to paramsJson)
    }
}
