/*
 * Reacts to a SimpleCallback carrying a view id. When the id is the keyword field's, it rebuilds
 * the search history through the fragment and shows the history container. Any other id is
 * ignored.
 */
package com.daldatix.twant.circlev2

import com.daldatix.twant.R
import com.daldatix.twant.databinding.FragmentCircleBinding
import com.daldatix.twant.dsl.visible
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.login.Title

/**
 * 搜索历史
 */
private class CircleV2FragmentSearchKeywordCallback(
    private val title: Title,
    private val binding: FragmentCircleBinding,
    private val fragment: CircleV2Fragment
) : SimpleCallback {
    override fun onSimpleCall(param: Any) {
        // param is typed Any, so the Int check both filters and smart-casts it. A String or any
        // other non-Int param does nothing.
        if (param is Int) {
            val viewId = param
            if (viewId == R.id.et_keyword) {
                fragment.initSearchHistory()
                fragment.getBinding().llSearchHistoryContainer.visibility = visible
            }
        }
    }
}

internal fun initDataSimpleCallback(title: Title, binding: FragmentCircleBinding, fragment: CircleV2Fragment): SimpleCallback = CircleV2FragmentSearchKeywordCallback(title, binding, fragment)
