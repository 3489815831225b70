/*
 * Value type for one job post, with salary fields and linked member and store records, where only
 * postId, memberVo and storeVo may be null.
 */
package com.daldatix.lib_net.model

data class HomeJobPostVo(
    val currency: String,
    val customizeHigh: Int,
    val customizeLow: Int,
    val memberVo: MemberBaseVo?,
    val postArea: String,
    val postId: Int?,
    val postTitle: String,
    val postType: String,
    val salaryRange: String,
    val salaryType: String,
    val storeVo: StoreBaseVo?,
    val workLocation: String,
)
