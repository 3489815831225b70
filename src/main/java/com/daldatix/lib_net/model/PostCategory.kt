/*
 * Models a post category that nests its child categories as a tree.
 */
package com.daldatix.lib_net.model

/**
 * Only categoryId has no default and must be given.
 */
data class PostCategory(
    val categoryId: Int,
    val categoryName: String? = "",
    val categorySort: String? = "",
    val deep: Int = 0,
    val parentId: Int = 0,
    val state: Int = 1,
    val childrenList: List<PostCategory>? = emptyList(),
)
