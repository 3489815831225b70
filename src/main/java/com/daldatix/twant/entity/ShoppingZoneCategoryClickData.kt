package com.daldatix.twant.entity

/**
 * 逛街商品分类点击事件的数据
 */
data class ShoppingZoneCategoryClickData(
    val position: Int,
    val index: Int)
