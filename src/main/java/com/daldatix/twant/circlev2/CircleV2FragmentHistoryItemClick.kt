/*
 * Handles a tap on a search-history entry: the tapped TextView's text becomes the keyword, the
 * history popup closes, and post results load again from page 1.
 */
package com.daldatix.twant.circlev2

import android.widget.TextView
import com.daldatix.twant.dsl.gone
import com.daldatix.twant.entity.SearchHistoryItem

private class CircleV2FragmentHistoryItemClick(private val item: SearchHistoryItem, private val fragment: CircleV2Fragment):(TextView)->Unit{
    override fun invoke(tv: TextView) {
        val keyword = tv.text.toString()
        // The text is copied into the binding's keyword field so the visible input matches
        // searchPostParams.
        fragment.getBinding().etKeyword.setText(tv.text)
        fragment.searchPostParams?.keyword = keyword
        fragment.hideSoftInput()
        fragment.getBinding().historyPopupLayout.visibility = gone

        // Setting currPage to 0 before loading currPage + 1 always requests page 1, whatever page
        // was loaded before.
        fragment.currPage = 0
        fragment.loadPostData(fragment.currPage + 1)
    }
}

internal fun initSearchHistoryItemClick(item: SearchHistoryItem, fragment: CircleV2Fragment): (TextView) -> Unit = CircleV2FragmentHistoryItemClick(item, fragment)
