/*
 * Runs a post search when the keyboard's search action fires: it trims the field into
 * searchPostParams.keyword, saves a non-empty keyword to history, hides the history list and loads
 * page 1. Other editor actions return false, leaving them to default handling.
 */
package com.daldatix.twant.circlev2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.databinding.FragmentCircleBinding
import com.daldatix.twant.dsl.gone
import com.daldatix.twant.login.Title
import com.daldatix.twant.util.SearchHistoryUtil
import com.daldatix.twant.util.StringUtil

/**
 * 关键字输入监听器
 */
private class CircleV2FragmentKeywordAction(
    private val title: Title,
    private val binding: FragmentCircleBinding,
    private val fragment: CircleV2Fragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The trim drops every char up to and including space from both ends, so "  cat \n"
            // becomes "cat". searchPostParams must be non-null here or the !! throws.
            fragment.searchPostParams!!.keyword = v.text.toString().trim { it <= ' ' }

            // Blank input is still searched, but it is never written to history.
            if (!StringUtil.isEmpty(fragment.searchPostParams!!.keyword)) {
                SearchHistoryUtil.saveSearchHistory(SearchType.POST.ordinal, fragment.searchPostParams!!.keyword)

            }
            fragment.getBinding().llSearchHistoryContainer.visibility = gone
            fragment.currPage = 0
            fragment.loadPostData(fragment.currPage + 1)
            // Returning true marks the search action as consumed.
            return true
        }
        return false
    }
}

internal fun initDataEditorAction(title: Title, binding: FragmentCircleBinding, fragment: CircleV2Fragment): TextView.OnEditorActionListener = CircleV2FragmentKeywordAction(title, binding, fragment)
