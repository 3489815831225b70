/*
 * Holds one comment on a product: the commenter's nickname and the comment text.
 */
package com.daldatix.twant.entity

data class DouyinGoodsCommentItem(
    val commenterNickname: String,
    val comment: String,
)
