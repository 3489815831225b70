package com.daldatix.lib_net.model

/**
 * 分类商品列表信息
 */
data class CategoryListV2Info(
        // 选中的分类id
        val selectedCategoryId: Int = -1,
        // 分类列表
        val categoryList: List<PostCategory> = listOf()
) {
}
