package com.daldatix.twant.entity

/**
 * 用户中心拼团
 */
data class UserPageGroup (
    val commonId: Int,    // 商品编号
    val goodsId: Int,    // 商品编号
    val goState: Int,
    val goodsImage: String,
    val goodsName: String,
    val groupRemainNum: Int,
    val groupPrice: Double,
    val goodsPrice: Double
)
