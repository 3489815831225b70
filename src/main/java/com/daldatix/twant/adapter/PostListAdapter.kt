/*
 * Reuses MemberPostListAdapter to bind ordinary posts and adds one more row type, 2, drawn from
 * its own layout.
 */
package com.daldatix.twant.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.PostItem

/**
 * 帖子列表: itemType 1 rows are posts, shown as in the member's post list; the itemType 2 row ends
 * the list and fades in once it has been scrolled to (animShowStatus 1).
 */
class PostListAdapter(context: Context, data: List<PostItem>) : MemberPostListAdapter(data) {
    init {
        addItemType(2, R.layout.post_list_end_item)
    }

    override fun convert(helper: BaseViewHolder, itemData: PostItem) {
        if (itemData.itemType != 2) {
            super.convert(helper, itemData)
            return
        }
        val endView = helper.itemView
        // Status 0 hides the end row. A later bind with another status fades it in over 500 ms,
        // but only while alpha is still 0, so rebinding a row already shown starts no new
        // animation.
        if (itemData.animShowStatus == 0) {
            endView.alpha = 0f
        } else if (endView.alpha == 0f) {
            endView.animate().alpha(1f).setDuration(500).start()
        }
    }
}
