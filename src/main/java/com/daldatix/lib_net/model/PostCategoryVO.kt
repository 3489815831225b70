/*
 * Flat post category with every field nullable and no child list.
 */
package com.daldatix.lib_net.model

data class PostCategoryVO(
    val categoryId: Int?,
    val categoryName: String?,
    val categorySort: String?,
    val deep: Int?,
    val parentId: Int?,
    val state: Int?
)
