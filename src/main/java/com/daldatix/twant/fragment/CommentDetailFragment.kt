/*
 * Unpacks the CommentItem into five arguments, its id and channel plus the related store, goods
 * and post ids, rather than storing the item.
 */
package com.daldatix.twant.fragment

import com.daldatix.twant.entity.CommentItem

/** One comment (link "commentInfo"). */
class CommentDetailFragment : TitledFragment("Comment") {
    companion object {
        @JvmStatic
        fun newInstance(commentItem: CommentItem) = CommentDetailFragment().withArgs("commentId" to commentItem.commentId, "commentChannel" to commentItem.commentChannel, "storeId" to commentItem.relateStoreId, "commonId" to commentItem.relateCommonId, "postId" to commentItem.relatePostId)
    }
}
