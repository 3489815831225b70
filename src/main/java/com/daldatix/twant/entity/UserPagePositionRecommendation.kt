/*
 * Immutable record of one recommended job post for the user page, holding mostly preformatted text
 * plus store and location details.
 */
package com.daldatix.twant.entity

/**
 * Only postType and isAccommodation stay raw Int codes.
 */
data class UserPagePositionRecommendation(
    // 职位信息
    val postId: Int,
    val postTitle: String,
    val salaryTypeText: String,
    val salaryRangeText: String,
    val currencyText: String,
    // 商铺信息
    val storeName: String,
    val workLocation: String,
    // 描述 or 标签文本
    val postDescription: String,
    val experienceText: String,
    val academicDiplomasText: String,
    val postType: Int,
    val isAccommodation: Int
)
