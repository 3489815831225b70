/*
 * Click handler for a sub-category tab. It resets every tab in the layout to the plain style,
 * highlights the clicked one, sets the category filter and reloads posts from page 1.
 */
package com.daldatix.twant.circlev2

import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.daldatix.lib_net.model.PostCategory

/**
 * 子标签栏点击处理器
 */
internal class SubTitleTabClickHandler(
    private val child: PostCategory,
    private val layout: LinearLayout,
    private val fragment: CircleV2Fragment,
    private val selectCategory: PostCategory
) : (TextView) -> Unit {

    override fun invoke(tv: TextView) {
        // Every child is cast to TextView, so the layout must hold only TextViews.
        layout.children.forEach {
            with(fragment) { (it as TextView).tabStyle() }
        }
        with(fragment) { tv.tabStyle(true) }

        // When searchPostParams is null, no category is set, yet the reload below still runs.
        fragment.searchPostParams?.category = child.categoryId.toString()
        // Paging restarts, so page 1 is loaded for the new category.
        fragment.currPage = 0
        fragment.loadPostData(fragment.currPage + 1)
    }
}

internal fun initSubTitleClick(child: PostCategory, layout: LinearLayout, fragment: CircleV2Fragment, selectCategory: PostCategory) = SubTitleTabClickHandler(child, layout, fragment, selectCategory)
