package com.daldatix.twant.entity

/*
秒杀商品信息
 */
data class UserPageSecKill(
    // 必须属性 ====================================================================================
    val commonId: Int,
    val goodsId: Int,
    // 商品名称
    val goodsName: String,
    // 商品图片
    val goodsImage: String,
    // 原价
    val basePrice: Double,
    // 秒杀价格
    val goodsPayAmount: Double
)
