/*
 * Holds one post's fields as a read-only value, with nested MemberVo, StoreBaseVo and Goods
 * objects.
 */
package com.daldatix.lib_net.model

/**
 * Only title, postId, postType and the post counters are non-null. Every other field may be null.
 * keyword, postTag and searchCommentVoList are typed Any?, so readers must check or cast them.
 */
data class PostItemV2(
        val approveReason: String?,
        val budgetPrice: Double?,
        val comeTrueState: Int?,
        val content: String?,
        val coverImage: String?,
        val createBy: String?,
        val createTime: String?,
        val expiresDate: String?,
        val isDelete: Int?,
        val isFavor: Int?,
        val isLike: Int?,
        val isMe: Int?,
        val isMore: Int?,
        val isPublish: Int?,
        val isUnlike: Int?,
        val keyword: Any?,
        val memberVo: MemberVo?,
        val postCategory: String?,
        val postFavor: Int,
        val postId: Int,
        val postLike: Int,
        val postReply: Int,
        val postShare: Int,
        val postTag: Any?,
        val postType: Int,
        val postUnlike: Int,
        val postView: Int,
        val searchCommentVoList: Any?,
        val shareStore: StoreBaseVo?,
        val storeId: Int?,
        val storeVo: StoreBaseVo?,
        val title: String,
        val wantCommentVoList: List<Any>?,
        val wantPostGoodsVoList: List<Goods>?,
        val wantPostImages: List<String>?
)
