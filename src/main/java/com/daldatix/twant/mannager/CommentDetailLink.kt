/*
 * Opens the comment detail page from a JSONObject link value by copying five numeric fields into a
 * fresh CommentItem.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.entity.CommentItem
import com.daldatix.twant.fragment.CommentDetailFragment
import com.daldatix.twant.util.Util
import org.json.JSONObject

// 跳转评论页
internal object CommentDetailLink : (Any?) -> Unit by {
    /**
     * Values that are not JSONObject, such as a string or null, are silently ignored.
     */
    if (it is JSONObject) {
        val commentItem = CommentItem()
        commentItem.commentId = zeroInt(it, "commentId")
        commentItem.commentChannel = zeroInt(it, "commentChannel")
        // The JSON keys storeId, commonId and postId fill the relate-prefixed fields, so the names
        // differ between link and entity.
        commentItem.relateStoreId = zeroInt(it, "storeId")
        commentItem.relateCommonId = zeroInt(it, "commonId")
        commentItem.relatePostId = zeroInt(it, "postId")

        Util.startFragment(CommentDetailFragment.newInstance(commentItem))
    }
}
