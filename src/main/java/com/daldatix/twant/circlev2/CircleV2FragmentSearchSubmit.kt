package com.daldatix.twant.circlev2

import com.daldatix.twant.databinding.FragmentCircleBinding
import com.daldatix.twant.go853.GoSearchType
import com.daldatix.twant.login.Title
import com.daldatix.twant.util.SearchHistoryUtil
import com.daldatix.twant.util.ToastUtil

private class CircleV2FragmentSearchSubmit(private val title: Title, private val binding: FragmentCircleBinding,private val fragment: CircleV2Fragment):(String)->Unit{
    override fun invoke(editTemp: String) {
        // An empty keyword shows an error toast and stops, so neither the keyboard nor the search
        // history is touched.
        if (editTemp.isEmpty()) {
            ToastUtil.error(title.context, "请输入关键词")
            return
        }

        fragment.hideSoftInput()
        // History is stored under the All search type ordinal, not the post search type.
        SearchHistoryUtil.saveSearchHistory(GoSearchType.All.ordinal, editTemp)
    }
}
