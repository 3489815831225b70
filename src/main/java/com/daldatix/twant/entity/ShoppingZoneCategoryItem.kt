/*
 * Forms a category tree. A null subCategoryList means the item has no children.
 */
package com.daldatix.twant.entity

import java.util.ArrayList

data class ShoppingZoneCategoryItem(
    val categoryId: String,
    val categoryName: String,
    var isSelected: Boolean,
    val subCategoryList: ArrayList<ShoppingZoneCategoryItem>?)
