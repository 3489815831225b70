/*
 * Handles submitting a search keyword. An empty string shows the error toast and stops; otherwise
 * the keyboard is hidden and the keyword is saved to post search history.
 */
package com.daldatix.twant.circlev2

import com.daldatix.twant.databinding.FragmentCircleBinding
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.login.Title
import com.daldatix.twant.util.SearchHistoryUtil
import com.daldatix.twant.util.ToastUtil

private class CircleV2FragmentSearchSubmit(private val title: Title, private val binding: FragmentCircleBinding,private val fragment: CircleV2Fragment):(String)->Unit{
    override fun invoke(editTemp: String) {
        // Only exactly empty input is rejected. A string of spaces passes, because no trimming is
        // done here.
        if (editTemp.isEmpty()) {
            ToastUtil.error(title.context, "请输入关键词")
            return
        }

        fragment.hideSoftInput()
        // History is stored under the post search type, where the circle loads and clears it.
        SearchHistoryUtil.saveSearchHistory(SearchType.POST.ordinal, editTemp)
    }
}

internal fun initDataLambda1(title: Title, binding: FragmentCircleBinding, fragment: CircleV2Fragment): (String) -> Unit = CircleV2FragmentSearchSubmit(title, binding, fragment)
